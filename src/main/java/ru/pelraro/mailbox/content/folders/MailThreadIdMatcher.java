/*
 * Keeps the thread id this item matcher was built with; the id is fixed at construction.
 */
package ru.pelraro.mailbox.content.folders;

import ru.pelraro.fragments.adapter.BaseMailMessagesAdapter;

public class MailThreadIdMatcher implements BaseMailMessagesAdapter.ItemMatcher {
    private final String mThreadId;

    public MailThreadIdMatcher(String threadId) {
        mThreadId = threadId;
    }
}
