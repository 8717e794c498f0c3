/*
 * EMPTY is one shared lambda compared by identity; DeferredTaskTest shows pendingHandler cleared
 * to null after use and a second install throwing IllegalStateException.
 */
package app.tasks;

import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * A one-time provider: supplier holds the sentinel EMPTY until a supplier is installed;
 * pendingHandler is handed the supplier once it is installed.
 */
public abstract class OneTimeProvider {
    public static final Supplier<?> EMPTY = () -> null;
    public Consumer<Supplier<?>> pendingHandler;
    public Supplier<?> supplier = EMPTY;
}
