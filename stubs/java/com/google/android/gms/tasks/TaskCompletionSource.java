package com.google.android.gms.tasks;

/** Stand-in for Play services' TaskCompletionSource: completes its task once. */
public class TaskCompletionSource<T> {
    private final Task<T> task = new Task<>();

    public Task<T> a() {
        return task;
    }

    public void c(T result) {
        task.finish(result, null);
    }

    public void b(Exception exception) {
        task.finish(null, exception);
    }
}
