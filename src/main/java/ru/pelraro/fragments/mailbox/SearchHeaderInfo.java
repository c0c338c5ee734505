/*
 * Wraps another header info and answers both ids from it. A search result therefore names the same
 * letter and thread as the wrapped item.
 */
package ru.pelraro.fragments.mailbox;

import ru.pelraro.mailbox.MailboxSearch;

/**
 * A letter found by a search.
 */
public class SearchHeaderInfo<T> extends MailViewFragment.HeaderInfo<T> {
    private final MailViewFragment.HeaderInfo<T> mInfo;

    public SearchHeaderInfo(MailViewFragment.HeaderInfo<T> info, MailboxSearch search) {
        mInfo = info;
    }

    @Override
    public String getMailMessageId() {
        return mInfo.getMailMessageId();
    }

    @Override
    public String getThreadId() {
        return mInfo.getThreadId();
    }
}
