/*
 * Callback handed the Task once it has completed.
 */
package tasks;

public interface OnCompleteCallback<TResult> {

    void onComplete(Task<TResult> task);
}
