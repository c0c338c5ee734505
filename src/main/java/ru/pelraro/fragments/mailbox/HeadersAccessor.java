/*
 * Serves as the template for header loaders. Subclasses supply load, and refresh runs it
 * synchronously on the calling thread and passes the list to the receiver.
 */
package ru.pelraro.fragments.mailbox;

import java.util.List;

import ru.pelraro.mailbox.content.DataManager;
import ru.pelraro.mailbox.content.MailItem;
import ru.pelraro.mailbox.content.impl.CommonDataManager;

/**
 * Loads the headers a list shows and hands them to its receiver.
 */
public abstract class HeadersAccessor<T extends MailItem> implements MailListHost {
    private final MailboxFragment mFragment;
    private HeadersEvent.Receiver<T> mReceiver;

    protected HeadersAccessor(MailboxFragment fragment) {
        mFragment = fragment;
    }

    public void setReceiver(HeadersEvent.Receiver<T> receiver) {
        mReceiver = receiver;
    }

    @Override
    public void refresh() {
        // setReceiver must have been called first, or this throws a NullPointerException. The data
        // manager is looked up from the fragment's activity on every refresh.
        mReceiver.receive(new HeadersEvent<>(load(CommonDataManager.from(mFragment.getActivity()))));
    }

    protected abstract List<T> load(DataManager dataManager);
}
