/*
 * An empty interface, the return type of getThreadManager.
 */
package ru.pelraro.mailbox.content;

public interface ThreadManager {
}
