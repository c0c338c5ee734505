/*
 * Loads search results for one query through the data manager's search loader. The query is fixed
 * at construction.
 */
package ru.pelraro.fragments.mailbox;

import java.util.List;

import ru.pelraro.mailbox.MailboxSearch;
import ru.pelraro.mailbox.content.DataManager;
import ru.pelraro.mailbox.content.MailMessage;

/**
 * The letters that a search finds.
 */
public class SearchHeadersAccessor extends HeadersAccessor<MailMessage> {
    private final MailboxSearch mSearch;

    public SearchHeadersAccessor(MailboxFragment fragment, MailboxSearch search) {
        super(fragment);
        mSearch = search;
    }

    @Override
    protected List<MailMessage> load(DataManager dataManager) {
        // The search runs again on every refresh, and nothing is cached between loads.
        return dataManager.getSearchLoader().load(mSearch);
    }
}
