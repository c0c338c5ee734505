/*
 * Returns the data manager's threads loader unchanged, typed as an EntityManager of thread
 * representations keyed by Long.
 */
package ru.pelraro.mailbox.content.impl;

import ru.pelraro.mailbox.content.DataManager;
import ru.pelraro.mailbox.content.EntityManager;
import ru.pelraro.mailbox.content.MailThreadRepresentation;

/**
 * Gives the loader of a folder's threads.
 */
public class ThreadsManagerFactory {
    public EntityManager<MailThreadRepresentation, Long> create(DataManager dataManager) {
        return dataManager.getThreadsLoader();
    }
}
