/*
 * An empty interface, the return type of getMetaThreadManager.
 */
package ru.pelraro.mailbox.content;

public interface MetaThreadManager {
}
