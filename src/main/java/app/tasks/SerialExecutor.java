/*
 * DeferredTask kind 0 calls scheduleNext after its task, even when that task throws.
 */
package app.tasks;

/**
 * A serial executor handed in to DeferredTask 0; scheduleNext() runs its next queued task.
 */
public abstract class SerialExecutor {
    public abstract void scheduleNext();
}
