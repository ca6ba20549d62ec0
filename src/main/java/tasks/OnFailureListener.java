/*
 * Listener receiving the Exception a task failed with.
 */
package tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
