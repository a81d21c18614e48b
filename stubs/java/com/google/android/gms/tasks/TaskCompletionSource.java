package com.google.android.gms.tasks;

/** Stand-in for Play services' TaskCompletionSource: completes its task once. */
public class TaskCompletionSource<T> {
    private final Task<T> task = new Task<>();

    /** Its task. */
    public Task<T> a() {
        return task;
    }

    /** Completes the task with a result. */
    public void c(T result) {
        task.finish(result, null);
    }

    /** Fails the task. */
    public void b(Exception exception) {
        task.finish(null, exception);
    }
}
