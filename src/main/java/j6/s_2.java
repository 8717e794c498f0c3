package j6;

import i7.a_2;

/**
 * A one-time provider: b holds the sentinel d until a supplier is installed; a is the pending
 * value.
 */
public abstract class s_2 {
    public static final a_2 d = () -> null;
    public Object a;
    public a_2 b = d;
}
