/*
 * Keeps the letter id this item matcher was built with; the id is fixed at construction.
 */
package ru.pelraro.mailbox.content.folders;

import ru.pelraro.fragments.adapter.BaseMailMessagesAdapter;

public class MailMessageIdMatcher implements BaseMailMessagesAdapter.ItemMatcher {
    private final String mMailMessageId;

    public MailMessageIdMatcher(String mailMessageId) {
        mMailMessageId = mailMessageId;
    }
}
