/*
 * Process-wide holder of the two executors tasks use, a background ExecutorService and a main
 * Executor, both taken once from ExecutorProvider when the INSTANCE singleton is built and
 * returned by static getters.
 */
package tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import taskcore.ExecutorProvider;

public final class TaskExecutors {

    public static final TaskExecutors INSTANCE = new TaskExecutors();

    public final ExecutorService backgroundExecutor;
    public final Executor mainExecutor;

    /**
     * Runs each runnable synchronously on the calling thread.
     */
    public static final class DirectExecutor implements Executor {
        @Override
        public final void execute(Runnable runnable) {
            runnable.run();
        }
    }


    public TaskExecutors() {
        this.backgroundExecutor = ExecutorProvider.getBackground();
        new DirectExecutor();
        this.mainExecutor = ExecutorProvider.getMain();
    }

    public static ExecutorService getBackgroundExecutor() {
        return INSTANCE.backgroundExecutor;
    }

    public static Executor getMainExecutor() {
        return INSTANCE.mainExecutor;
    }
}
