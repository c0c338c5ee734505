/*
 * Declares an empty callback interface for mail messages.
 */
package ru.pelraro.fragments.mailbox;

public interface MailMessageCallback {
}
