/*
 * Producer side of a task: it owns one TaskImpl, exposes it through getTask and completes it by
 * forwarding setResult or setException.
 */
package tasks;

import taskcore.TaskImpl;

public class TaskCompletionSource<TResult> {
    public final TaskImpl<TResult> task;

    public TaskCompletionSource() {
        this.task = new TaskImpl<>();
    }

    public Task<TResult> getTask() {
        return task;
    }

    public void setException(Exception e) {
        task.setException(e);
    }

    public void setResult(TResult result) {
        task.setResult(result);
    }
}
