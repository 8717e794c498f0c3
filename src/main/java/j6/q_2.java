package j6;

import java.util.Set;

import i7.a_2;

/**
 * A lazily filled set: callbacks queue in a until b exists, then their values go straight into b.
 */
public abstract class q_2 {
    public Set<a_2> a;
    public Set<Object> b;
}
