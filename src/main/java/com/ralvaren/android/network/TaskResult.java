/*
 * Wraps a background task's outcome. Success means only that a value is present, so
 * TaskResult(null, null) is a failure with no reason to show.
 */
package com.ralvaren.android.network;

/**
 * A task's result: the value, or none with the server's reason when it gave one.
 */
public class TaskResult<T> {
    private final T value;
    /**
     * Set only through the two-argument constructor.
     */
    private final String errorMessage;

    public TaskResult(T value) {
        this(value, null);
    }

    public TaskResult(T value, String errorMessage) {
        this.value = value;
        this.errorMessage = errorMessage;
    }

    public boolean isSuccessful() {
        return value != null;
    }

    public T getValue() {
        return value;
    }

    /**
     * Null when the server gave no reason.
     */
    public String getErrorMessage() {
        return errorMessage;
    }
}
