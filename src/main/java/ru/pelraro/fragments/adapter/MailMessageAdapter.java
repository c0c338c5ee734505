/*
 * Binds single mail messages into list rows, giving the base list adapter four row layouts
 * (avatars, snippet with avatars, plain, snippet) and the content types for folders and messages.
 * Each factory casts the generic holder and item to message types and calls the matching base
 * binding first. It then fills the two message-only widgets: the snippet text and the name of the
 * folder that holds the message. Rows for protected content hide the snippet and folder and show a
 * fixed notice instead. Sender lookups all read the message's parsed From address, and a selected
 * row is matched by message id.
 */
package ru.pelraro.fragments.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.my.mail.R;

import java.util.List;

import ru.pelraro.fragments.mailbox.MailListHost;
import ru.pelraro.fragments.mailbox.MailViewFragment;
import ru.pelraro.mailbox.MailboxDataSource;
import ru.pelraro.mailbox.content.AccessCallBackHolder;
import ru.pelraro.mailbox.content.MailBoxFolder;
import ru.pelraro.mailbox.content.MailItem;
import ru.pelraro.mailbox.content.MailMessage;
import ru.pelraro.mailbox.content.folders.MailMessageIdMatcher;

/**
 * The type parameters tie the base adapter to MailMessage items shown through
 * MailMessageViewHolder, which is what the casts in every factory below expect.
 */
public class MailMessageAdapter extends MailItemAdapter<MailMessage, MailMessageAdapter.MailMessageViewHolder> {

    /**
     * Passed to every folder lookup in showFolderName; set once in the constructor and never
     * replaced.
     */
    private final AccessCallBackHolder accessCallBackHolder;

    public MailMessageAdapter(Context context, MailboxDataSource mailboxDataSource, MailListHost mailbox, AccessCallBackHolder accessCallBackHolder) {
        super(context, mailboxDataSource, mailbox);
        this.accessCallBackHolder = accessCallBackHolder;
    }

    @Override
    protected MailMessageViewHolder createViewHolder(ViewGroup parent) {
        // Goes through newViewHolder so a subclass can supply its own holder without overriding
        // this base hook.
        return newViewHolder(parent);
    }

    @Override
    protected MailCursorProvider<MailMessage, MailMessageViewHolder>.CursorUriSet createContentConfig(MailListHost mailbox) {
        // The three content types name the folder list, the message list and a single message, in
        // the order the CursorUriSet constructor takes them; the thread adapter passes the same
        // folder type with thread types instead.
        return new CursorUriSet(mailbox, "vnd.android.cursor.dir/vnd.com.my.mailbox.content.folder",
                "vnd.android.cursor.dir/vnd.com.my.mailbox.content.mail_message",
                "vnd.android.cursor.item/vnd.com.my.mailbox.content.mail_message");
    }

    @Override
    protected ViewTypeFactory<?> createAvatarsFactory() {
        return new AvatarViewTypeFactory() {

            @Override
            int getLayoutId() {
                return R.layout.thread_mail_list_item_avatars;
            }

            @Override
            void bindView(View convertView, ItemHolder holder, MailItem item, int position) {
                // The casts assume this factory only receives holders built for its own layout and
                // items that are MailMessage.
                bindAvatarView(convertView, (AvatarItemHolder) holder, (MailMessage) item, position);
            }

            @Override
            void bindProtectedView(View convertView, ItemHolder holder, MailItem item, int position) {
                bindProtectedAvatarView(convertView, (AvatarItemHolder)holder, (MailMessage)item, position);
            }

            @Override
            void bindExtras(ItemHolder holder, MailItem item) {
                bindMessageExtras(holder, (MailMessage) item);
            }

            @Override
            void bindAvatarView(View convertView, AvatarItemHolder<MailMessageViewHolder, MailMessage> holder, MailMessage item, int position) {
                // The base binding runs first, so the snippet and folder label set after it are
                // what the row finally shows.
                super.bindAvatarView(convertView, holder, item, position);
                showSnippet(holder, item);
                showFolderName(holder, item);
            }

            @Override
            void bindProtectedAvatarView(View convertView, AvatarItemHolder<MailMessageViewHolder, MailMessage> holder, MailMessage item, int position) {
                super.bindProtectedAvatarView(convertView, holder, item, position);
                // The snippet view is overwritten with a fixed notice and the folder label is
                // hidden, so a protected row shows neither the message text nor its folder name.
                showProtectedFolderText(holder);
                hideFolder(holder);
            }

            void bindMessageExtras(ItemHolder holder, MailMessage item) {}
        };
    }

    @Override
    protected ViewTypeFactory<?> createSnippetAvatarsFactory() {
        return new SnippetAvatarViewTypeFactory() {

            @Override
            int getLayoutId() {
                return R.layout.thread_mail_list_item_snippets_avatars;
            }

            @Override
            void bindView(View convertView, ItemHolder holder, MailItem item, int position) {
                bindSnippetAvatarView(convertView, (SnippetAvatarItemHolder) holder, (MailMessage) item, position);
            }

            @Override
            void bindProtectedView(View convertView, ItemHolder holder, MailItem item, int position) {
                bindProtectedSnippetAvatarView(convertView, (SnippetAvatarItemHolder)holder, (MailMessage)item, position);
            }

            @Override
            void bindExtras(ItemHolder holder, MailItem item) {
                bindMessageExtras(holder, (MailMessage) item);
            }

            @Override
            void bindSnippetAvatarView(View convertView, SnippetAvatarItemHolder<MailMessageViewHolder, MailMessage> holder, MailMessage item, int position) {
                super.bindSnippetAvatarView(convertView, holder, item, position);
                // Unlike the avatar row, showSnippet is not called here; only the folder label is
                // added after the base binding.
                showFolderName(holder, item);
            }

            @Override
            void bindProtectedSnippetAvatarView(View convertView, SnippetAvatarItemHolder<MailMessageViewHolder, MailMessage> holder, MailMessage item, int position) {
                super.bindProtectedSnippetAvatarView(convertView, holder, item, position);
                showProtectedFolderText(holder);
                hideFolder(holder);
            }

            void bindMessageExtras(ItemHolder holder, MailMessage item) {}
        };
    }

    @Override
    protected ViewTypeFactory<?> createPlainFactory() {
        return new PlainViewTypeFactory() {

            @Override
            int getLayoutId() {
                return R.layout.thread_mail_list_item;
            }

            @Override
            void bindView(View convertView, ItemHolder holder, MailItem item, int position) {
                // An unchecked cast of the raw holder to the message-typed ItemHolder that
                // bindPlainView expects.
                bindPlainView(convertView, (ItemHolder<MailMessageViewHolder, MailMessage>) holder, (MailMessage) item, position);
            }

            @Override
            void bindProtectedView(View convertView, ItemHolder holder, MailItem item, int position) {
                bindProtectedPlainView(convertView, (ItemHolder<MailMessageViewHolder, MailMessage>)holder, (MailMessage)item, position);
            }

            @Override
            void bindExtras(ItemHolder holder, MailItem item) {
                bindMessageExtras(holder, (MailMessage) item);
            }

            void bindPlainView(View convertView, ItemHolder<MailMessageViewHolder, MailMessage> holder, MailMessage item, int position) {
                // super.bindView refers to PlainViewTypeFactory's own binding, not the bindView
                // override above, so this does not loop back into bindPlainView.
                super.bindView(convertView, holder, item, position);
                showSnippet(holder, item);
                showFolderName(holder, item);
            }

            void bindProtectedPlainView(View convertView, ItemHolder<MailMessageViewHolder, MailMessage> holder, MailMessage item, int position) {
                // As in bindPlainView, super reaches the base factory's protected binding, and the
                // folder is hidden after it.
                super.bindProtectedView(convertView, holder, item, position);
                showProtectedFolderText(holder);
                hideFolder(holder);
            }

            void bindMessageExtras(ItemHolder holder, MailMessage item) {}
        };
    }

    @Override
    protected ViewTypeFactory<?> createSnippetFactory() {
        return new SnippetViewTypeFactory() {

            @Override
            int getLayoutId() {
                return R.layout.thread_mail_list_item_snippets;
            }

            @Override
            void bindView(View convertView, ItemHolder holder, MailItem item, int position) {
                bindSnippetView(convertView, (SnippetItemHolder) holder, (MailMessage) item, position);
            }

            @Override
            void bindProtectedView(View convertView, ItemHolder holder, MailItem item, int position) {
                bindProtectedSnippetView(convertView, (SnippetItemHolder)holder, (MailMessage)item, position);
            }

            @Override
            void bindExtras(ItemHolder holder, MailItem item) {
                bindMessageExtras(holder, (MailMessage) item);
            }

            @Override
            void bindSnippetView(View convertView, SnippetItemHolder<MailMessageViewHolder, MailMessage> holder, MailMessage item, int position) {
                super.bindSnippetView(convertView, holder, item, position);
                // Only the folder label is added here, matching the snippet-with-avatars factory.
                showFolderName(holder, item);
            }

            @Override
            void bindProtectedSnippetView(View convertView, SnippetItemHolder<MailMessageViewHolder, MailMessage> holder, MailMessage item, int position) {
                super.bindProtectedSnippetView(convertView, holder, item, position);
                showProtectedFolderText(holder);
                hideFolder(holder);
            }

            void bindMessageExtras(ItemHolder holder, MailMessage item) {}
        };
    }

    protected MailMessageViewHolder newViewHolder(ViewGroup parent) {
        return new MailMessageViewHolder(parent);
    }

    @Override
    protected ItemMatcher createIdMatcher(MailViewFragment.HeaderInfo info) {
        // Selection is matched on the header's message id, whereas the thread adapter matches on
        // thread id.
        return new MailMessageIdMatcher(info.getMailMessageId());
    }

    @Override
    String getSenderName(MailItem item) {
        // Each sender accessor casts to MailMessage and delegates to a typed helper that reads the
        // parsed From address.
        return getMessageSenderName((MailMessage) item);
    }

    /**
     * All four sender helpers call getParsedFrom() without a null check, so a null result throws
     * NullPointerException here.
     */
    String getMessageSenderName(MailMessage item) {
        return item.getParsedFrom().getName();
    }

    @Override
    String getSenderEmail(MailItem item) {
        return getMessageSenderEmail((MailMessage) item);
    }

    String getMessageSenderEmail(MailMessage item) {
        return item.getParsedFrom().getEmail();
    }

    @Override
    List getSenderEmails(MailItem item) {
        return getMessageSenderEmails((MailMessage) item);
    }

    List<String> getMessageSenderEmails(MailMessage item) {
        return item.getParsedFrom().getEmails();
    }

    @Override
    String getSenderAddressConcise(MailItem item) {
        return getMessageSenderAddressConcise((MailMessage) item);
    }

    String getMessageSenderAddressConcise(MailMessage item) {
        // Only this helper needs the adapter's context, which it passes through to
        // getAddrsConcise.
        return item.getParsedFrom().getAddrsConcise(getContext());
    }

    private void hideFolder(ItemHolder<MailMessageViewHolder, MailMessage> holder) {
        // GONE rather than INVISIBLE, so the row takes back the space the folder label would use.
        holder.viewHolder.folderView.setVisibility(View.GONE);
    }

    private void showProtectedFolderText(ItemHolder<MailMessageViewHolder, MailMessage> holder) {
        // This replaces whatever text is already in the snippet view, so it must run after the
        // base binding, as every protected binder above does.
        holder.viewHolder.snippetView.setText(getContext().getString(R.string.message_in_protected_folder));
    }

    private void showSnippet(ItemHolder<MailMessageViewHolder, MailMessage> holder, MailMessage item) {
        holder.viewHolder.snippetView.setText(item.getSnippet());
    }

    private void showFolderName(ItemHolder<MailMessageViewHolder, MailMessage> holder, MailMessage item) {
        // The folder is looked up on every bind because rows are recycled and the label must be
        // reset for each message.
        MailBoxFolder folder = getDataManager().getFolder(accessCallBackHolder, item.getFolderId());
        // The label shows only when the message's folder differs from the one being viewed, the
        // folder is found and its name is non-empty; for example, a message in folder 5 while
        // folder 5 is open gets no label. Otherwise the else branch hides it, so a recycled row
        // does not keep the last message's folder.
        if (item.getFolderId() != getDataManager().getCurrentFolderId() && folder != null && !TextUtils.isEmpty(folder.getName())) {
            holder.viewHolder.folderView.setVisibility(View.VISIBLE);
            // The emptiness test uses getName() with no arguments, but the text shown comes from
            // getName(getContext()).
            holder.viewHolder.folderView.setText(folder.getName(getContext()));
        } else {
            holder.viewHolder.folderView.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the snippet and folder views by id in the row view; each layout this holder is used
     * with must contain both ids, or the fields are null and the binders above throw.
     */
    public static class MailMessageViewHolder extends MailViewHolder {

        final TextView snippetView;

        final TextView folderView;

        public MailMessageViewHolder(View parent) {
            super(parent);

            snippetView = (TextView) parent.findViewById(R.id.snippet);
            folderView = (TextView) parent.findViewById(R.id.folder);
        }
    }


}
