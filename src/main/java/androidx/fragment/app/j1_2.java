package androidx.fragment.app;

/**
 * The fragment operation whose transition DeferredTask 2 reports done.
 */
public abstract class j1_2 {
}
