/*
 * Loads one folder's threads by asking the factory for a loader built on the given data manager.
 */
package ru.pelraro.fragments.mailbox;

import java.util.List;

import ru.pelraro.mailbox.content.DataManager;
import ru.pelraro.mailbox.content.MailThreadRepresentation;
import ru.pelraro.mailbox.content.impl.ThreadsManagerFactory;

/**
 * The threads of one folder, through the loader that its factory gives.
 */
public class ThreadHeadersAccessor<F extends ThreadsManagerFactory> extends HeadersAccessor<MailThreadRepresentation> {
    private final F mFactory;
    private final Long mFolderId;

    public ThreadHeadersAccessor(MailboxFragment fragment, F factory, Long folderId) {
        super(fragment);
        mFactory = factory;
        mFolderId = folderId;
    }

    @Override
    protected List<MailThreadRepresentation> load(DataManager dataManager) {
        // A new loader is made on every load. The folder id is passed through as given, null
        // included.
        return mFactory.create(dataManager).load(mFolderId);
    }
}
