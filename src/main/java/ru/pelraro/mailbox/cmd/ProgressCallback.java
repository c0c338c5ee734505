/*
 * Declares an empty generic interface for progress reports.
 */
package ru.pelraro.mailbox.cmd;

public interface ProgressCallback<T> {
}
