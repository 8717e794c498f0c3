package androidx.fragment.app;

/**
 * A fragment transition handed in to DeferredTask 2; b() marks it complete.
 */
public abstract class i_2 {
    public abstract void b();
}
