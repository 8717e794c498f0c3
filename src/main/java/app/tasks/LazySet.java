/*
 * The fields are public and unguarded; a null values set is what marks the not-yet-filled state.
 */
package app.tasks;

import java.util.Set;
import java.util.function.Supplier;

/**
 * A lazily filled set: providers queue in providers until values exists, then their values go
 * straight into values.
 */
public abstract class LazySet {
    public Set<Supplier<?>> providers;
    public Set<Object> values;
}
