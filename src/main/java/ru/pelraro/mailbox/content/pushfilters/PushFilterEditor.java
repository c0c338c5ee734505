/*
 * An interface with no methods, used only as a type.
 */
package ru.pelraro.mailbox.content.pushfilters;

public interface PushFilterEditor {
}
