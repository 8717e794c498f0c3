package z7;

/**
 * A mutable cell that a posted task reads.
 */
public final class g_2 {
    public Object v;
}
