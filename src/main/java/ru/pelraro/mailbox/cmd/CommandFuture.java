/*
 * Declares an empty generic interface for a command's future.
 */
package ru.pelraro.mailbox.cmd;

public interface CommandFuture<T> {
}
