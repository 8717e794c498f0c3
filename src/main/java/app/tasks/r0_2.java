package app.tasks;

/**
 * A serial executor handed in to DeferredTask 0; a() runs its next queued task.
 */
public abstract class r0_2 {
    public abstract void a();
}
