/*
 * Gives the account profile; CommonDataManager builds a fresh one on each call.
 */
package ru.pelraro.mailbox.content;

public interface MailboxContext {
    /**
     * The account whose mail is shown, or null when none is signed in.
     */
    MailboxProfile getProfile();
}
