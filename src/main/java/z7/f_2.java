package z7;

/**
 * A mutable cell that a posted task reads.
 */
public final class f_2 {
    public int v;
}
