/*
 * Separates running presenter events from the presenters that create them.
 */
package ru.pelraro.fragments.mailbox;

/**
 * Runs presenters' events with the access they need.
 */
public interface MailboxHost {
    void execute(PresenterAccessEvent<?> event);
}
