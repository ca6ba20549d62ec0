/*
 * Listener handed the Task once it has completed.
 */
package tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
