package com.google.android.gms.tasks;

/** Stand-in for Play services' Task, here always complete: a result or an exception. */
public class Task<T> {
    private final T result;
    private final Exception exception;

    private Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> forException(Exception exception) {
        return new Task<>(null, exception);
    }

    public T getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    /** Adds a completion listener, run at once. */
    public Task<T> d(k4.b_2<T> listener) {
        listener.a(this);
        return this;
    }
}
