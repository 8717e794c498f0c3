package j6;

import java.util.function.Consumer;

import i7.a_2;

/**
 * A one-time provider: b holds the sentinel d until a supplier is installed; a is the pending
 * handler, handed the supplier once it is installed.
 */
public abstract class s_2 {
    public static final a_2 d = () -> null;
    public Consumer<a_2> a;
    public a_2 b = d;
}
