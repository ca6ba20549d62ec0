/*
 * Static task helpers: call runs a Callable on the shared background executor through TaskHelper
 * and returns its Task; await blocks a non-UI thread until a task completes, then returns its
 * result.
 */
package tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import taskcore.TaskHelper;

public class Tasks {

   public static TaskHelper taskImpl;

    static {
        taskImpl = new TaskHelper();
    }

    public static  <TResult> TResult await(Task<TResult> task) throws ExecutionException, InterruptedException {
        TaskHelper.checkNotMainThread("await must not be called on the UI thread");
        if (task.isComplete()) {
            return TaskHelper.getResult(task);
        }
        // One listener serves as both completion and failure listener, and await blocks on its
        // latch until it fires.
        TaskHelper.AwaitListener  awaitListener=new TaskHelper.AwaitListener();
       task.addOnCompleteListener(awaitListener)
               .addOnFailureListener(awaitListener);
       awaitListener.latch.await();
       return TaskHelper.getResult(task);
    }

    public static<TResult> Task<TResult> call(Callable<TResult> runnable) {
        return taskImpl.submit(TaskExecutors.getBackgroundExecutor(), runnable);
    }

}
