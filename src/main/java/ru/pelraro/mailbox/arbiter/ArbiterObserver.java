/*
 * Declares an empty generic observer interface for an arbiter.
 */
package ru.pelraro.mailbox.arbiter;

public interface ArbiterObserver<T> {
}
