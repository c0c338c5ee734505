/*
 * Holds the text of one search, fixed at construction.
 */
package ru.pelraro.mailbox;

public class MailboxSearch {
    private final String mSearchText;

    public MailboxSearch(String searchText) {
        mSearchText = searchText;
    }

    public String getSearchText() {
        return mSearchText;
    }
}
