/*
 * Callback interface taking the failed task's exception; implementers decide how to handle it.
 */
package task;

/** Called with a task's exception when it fails. */
public interface FailureListener {
    void onFailure(Exception exception);
}
