/*
 * Holds the current item list and tells observers synchronously whenever the list is replaced.
 */
package ru.pelraro.mailbox;

import java.util.Collections;
import java.util.List;

import ru.pelraro.mailbox.content.DataManager;

/**
 * The loaded items of the shown list, and the data manager they come from. Its observers hear of
 * each new set of items.
 */
public class MailboxData implements MailboxDataSource {
    private final DataManager mDataManager;
    private List<?> mItems = Collections.emptyList();
    /**
     * Empty until setObservers is called, so setItems notifies nobody before then.
     */
    private List<ItemsObserver> mObservers = Collections.emptyList();

    public MailboxData(DataManager dataManager) {
        mDataManager = dataManager;
    }

    public DataManager getDataManager() {
        return mDataManager;
    }

    @Override
    public List<?> getItems() {
        return mItems;
    }

    @Override
    public void setItems(List<?> items) {
        // The list is stored before observers are called, so they read the new items. They are
        // notified even when the same list is set again.
        mItems = items;
        for (ItemsObserver observer : mObservers) {
            observer.onItemsChanged();
        }
    }

    public void setObservers(List<ItemsObserver> observers) {
        // Replaces the whole observer list rather than adding to it.
        mObservers = observers;
    }
}
