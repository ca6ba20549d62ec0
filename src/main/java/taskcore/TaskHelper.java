package taskcore;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import tasks.OnCompleteListener;
import tasks.OnFailureListener;
import tasks.Task;

public class TaskHelper {
    public static void checkNotMainThread(String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(msg);
        }
    }

    public static <TResult> TResult getResult(Task<TResult> task) throws ExecutionException {
        if (task.getException() != null) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }

    /** Runs callable on executor; its value or exception completes the returned task. */
    public <TResult> Task<TResult> submit(Executor executor, Callable<TResult> callable) {
        TaskImpl<TResult> task = new TaskImpl<>();
        executor.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }

    /** Opens its latch when the task completes. */
    @SuppressWarnings("rawtypes")
    public static class AwaitListener implements OnCompleteListener, OnFailureListener {
        public final CountDownLatch latch = new CountDownLatch(1);

        @Override
        public void onComplete(Task task) {
            latch.countDown();
        }

        @Override
        public void onFailure(Exception e) {
            latch.countDown();
        }
    }
}
