package ru.pelraro.fragments.mailbox;

/**
 * What a mail list shows its items for.
 */
public interface MailListHost {
    /**
     * Loads the items anew.
     */
    void refresh();
}
