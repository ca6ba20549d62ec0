/*
 * Listener receiving a task's result on success.
 */
package tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult tResult);
}
