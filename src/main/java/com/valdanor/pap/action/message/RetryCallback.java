/*
 * A single-method interface, so a lambda or a method reference such as list::add can serve as the
 * callback.
 */
package com.valdanor.pap.action.message;

/**
 * Called by MessageHandler on each attempt, with the task's key.
 */
public interface RetryCallback<T> {
    void onRetry(T key);
}
