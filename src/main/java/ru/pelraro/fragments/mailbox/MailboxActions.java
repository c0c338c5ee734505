/*
 * Declares what mailbox actions need: an error delegate and a host.
 */
package ru.pelraro.fragments.mailbox;

import ru.pelraro.mailbox.content.AccessibilityErrorDelegate;

public interface MailboxActions {
    AccessibilityErrorDelegate createDelegate();

    MailboxHost getHost();
}
