/*
 * Registers the list host with the data manager while the adapter is built, through a CursorUriSet
 * that the subclass's createContentConfig constructs.
 */
package ru.pelraro.fragments.adapter;

import android.content.Context;

import ru.pelraro.fragments.mailbox.MailListHost;
import ru.pelraro.mailbox.MailboxDataSource;
import ru.pelraro.mailbox.content.MailItem;

/**
 * Has the list's host refreshed whenever the data layer reports a change of the content types
 * that createContentConfig names.
 */
public abstract class MailCursorProvider<T extends MailItem, VH extends BaseMailMessagesAdapter.MailViewHolder>
        extends BaseMailMessagesAdapter<T, VH> {

    MailCursorProvider(Context context, MailboxDataSource dataSource, MailListHost mailbox) {
        super(context, dataSource);
        // Runs from this constructor, before any subclass field initializers, so
        // createContentConfig must not rely on subclass fields.
        createContentConfig(mailbox);
    }

    protected abstract CursorUriSet createContentConfig(MailListHost mailbox);

    public class CursorUriSet {
        public CursorUriSet(MailListHost mailbox, String folderType, String listType, String itemType) {
            getDataManager().addContentHost(mailbox, folderType, listType, itemType);
        }
    }
}
