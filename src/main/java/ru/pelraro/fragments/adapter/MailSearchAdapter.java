/*
 * Feeds search results into a mail list adapter by making itself the observer of the given
 * MailboxData.
 */
package ru.pelraro.fragments.adapter;

import android.content.Context;

import java.util.Collections;

import ru.pelraro.fragments.mailbox.MailListHost;
import ru.pelraro.mailbox.ItemsObserver;
import ru.pelraro.mailbox.MailboxData;
import ru.pelraro.mailbox.content.AccessCallBackHolder;

/**
 * The letters a search found, from any folder.
 */
public class MailSearchAdapter extends MailMessageAdapter {

    public MailSearchAdapter(Context context, MailboxData mailboxData, AccessCallBackHolder accessCallBackHolder, MailListHost mailbox) {
        super(context, mailboxData, mailbox, accessCallBackHolder);
        // Passes a one-element list, so this adapter is handed in as the only observer.
        mailboxData.setObservers(Collections.<ItemsObserver>singletonList(this));
    }
}
