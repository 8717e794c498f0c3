package util;

import executors.TaskExecutor;

public abstract class ExecutorHolder {
    public static final TaskExecutor backgroundExecutor = new TaskExecutor(1);
    /**
     * Shared executors; the main one posts to the main looper's queue.
     */
    public static final MainThreadExecutor mainExecutor = new MainThreadExecutor(0);
}
