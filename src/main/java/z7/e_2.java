package z7;

/**
 * A mutable cell that a posted task reads.
 */
public final class e_2 {
    public boolean v;
}
