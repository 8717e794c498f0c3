/*
 * Tasks beyond the pool size wait in the pool's queue, so no ordering holds between tasks that run
 * at once; a threads value below one makes newFixedThreadPool throw IllegalArgumentException.
 */
package executors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks on a pool of threads, at most threads at once, off the caller's thread.
 */
public final class TaskExecutor implements Executor {
    private final ExecutorService pool;

    public TaskExecutor(int threads) {
        pool = Executors.newFixedThreadPool(threads);
    }

    @Override
    public final void execute(Runnable runnable) {
        pool.execute(runnable);
    }
}
