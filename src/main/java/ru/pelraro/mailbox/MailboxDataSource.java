/*
 * Declares the read and replace operations for a list's items.
 */
package ru.pelraro.mailbox;

import java.util.List;

/**
 * The items a mail list shows.
 */
public interface MailboxDataSource {
    List<?> getItems();

    void setItems(List<?> items);
}
