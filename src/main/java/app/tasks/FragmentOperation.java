package app.tasks;

/**
 * The fragment operation whose transition DeferredTask 2 reports done.
 */
public abstract class FragmentOperation {
}
