/*
 * Forwards items and observers to a MailboxData, so it and every other user of that object share
 * one list and one observer set.
 */
package ru.pelraro.mailbox;

import java.util.List;

/**
 * Serves the mailbox data to a thread list and counts the threads of any folder for the
 * observers it shares them with.
 */
public class ThreadCounter implements MailboxDataSource {
    private final MailboxData mMailboxData;

    public ThreadCounter(MailboxData mailboxData) {
        mMailboxData = mailboxData;
    }

    @Override
    public List<?> getItems() {
        return mMailboxData.getItems();
    }

    @Override
    public void setItems(List<?> items) {
        mMailboxData.setItems(items);
    }

    public void setObservers(List<ItemsObserver> observers) {
        mMailboxData.setObservers(observers);
    }

    public int getCount(long folderId) {
        // Loads the folder's whole thread list and returns its size. Every call loads again.
        return mMailboxData.getDataManager().getThreadsLoader().load(folderId).size();
    }
}
