/*
 * Picks one of four row factories at construction from the avatar and snippet settings, then hands
 * creating and binding rows to it. Each bind first runs a folder access check on the item. Rows
 * that pass go to bindView and the rest to bindProtectedView; every row then gets bindExtras and
 * its selection state. Shared helpers bind sender, subject and date, and derive an avatar letter
 * from the sender name. The abstract factory subclasses add snippet and avatar binding for
 * concrete adapters to build on.
 */
package ru.pelraro.fragments.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import ru.pelraro.fragments.mailbox.MailListHost;
import ru.pelraro.fragments.mailbox.MailViewFragment;
import ru.pelraro.mailbox.MailboxDataSource;
import ru.pelraro.mailbox.content.AccessibilityException;
import ru.pelraro.mailbox.content.MailItem;
import ru.pelraro.mailbox.content.impl.ActionBuilderImpl;

/**
 * Rows of one of four kinds, as the two list settings choose: with or without avatars, with or
 * without snippets. A row whose folder fails the folder access check is bound as protected.
 */
public abstract class MailItemAdapter<T extends MailItem, VH extends BaseMailMessagesAdapter.MailViewHolder>
        extends MailCursorProvider<T, VH> {
    public static final String SHOW_AVATARS = "show_avatars";
    public static final String SHOW_SNIPPETS = "show_snippets";

    private final ViewTypeFactory<?> mFactory;

    MailItemAdapter(Context context, MailboxDataSource dataSource, MailListHost mailbox) {
        super(context, dataSource, mailbox);
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // Both settings default to true, so a fresh install gets the snippet-and-avatar factory.
        boolean avatars = settings.getBoolean(SHOW_AVATARS, true);
        boolean snippets = settings.getBoolean(SHOW_SNIPPETS, true);
        if (avatars) {
            // The create*Factory methods run from this constructor, so they too must not depend on
            // fields that a subclass has yet to initialize.
            mFactory = snippets ? createSnippetAvatarsFactory() : createAvatarsFactory();
        } else {
            mFactory = snippets ? createSnippetFactory() : createPlainFactory();
        }
    }

    protected abstract VH createViewHolder(ViewGroup parent);

    protected abstract ViewTypeFactory<?> createAvatarsFactory();

    protected abstract ViewTypeFactory<?> createSnippetAvatarsFactory();

    protected abstract ViewTypeFactory<?> createPlainFactory();

    protected abstract ViewTypeFactory<?> createSnippetFactory();

    protected abstract ItemMatcher createIdMatcher(MailViewFragment.HeaderInfo info);

    @Override
    public ItemHolder<VH, T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row uses the one factory's layout. It is inflated without
        // attaching so that RecyclerView can add it itself.
        return mFactory.createHolder(LayoutInflater.from(getContext()).inflate(mFactory.getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder<VH, T> holder, int position) {
        T item = getItem(position);
        // The check is repeated on every bind, so a row scrolled back into view has its folder's
        // access checked again.
        if (isAccessible(item)) {
            mFactory.bindView(holder.itemView, holder, item, position);
        } else {
            mFactory.bindProtectedView(holder.itemView, holder, item, position);
        }
        // Extras and selection are applied on both paths, protected or not.
        mFactory.bindExtras(holder, item);
        bindSelection(holder.itemView, item);
    }

    private boolean isAccessible(MailItem item) {
        try {
            // Only the folder check applies here; withoutAuthorizedAccessCheck leaves out the
            // authorization check. Any AccessibilityException marks the item protected.
            new ActionBuilderImpl<>(getContext(), getDataManager()).withoutAuthorizedAccessCheck()
                    .withFolderAccessCheck(item.getFolderId()).performChecks();
            return true;
        } catch (AccessibilityException e) {
            return false;
        }
    }

    String getSenderName(MailItem item) {
        return item.getParsedFrom().getName();
    }

    String getSenderEmail(MailItem item) {
        return item.getParsedFrom().getEmail();
    }

    List getSenderEmails(MailItem item) {
        return item.getParsedFrom().getEmails();
    }

    String getSenderAddressConcise(MailItem item) {
        return item.getParsedFrom().getAddrsConcise(getContext());
    }

    private void bindMail(ItemHolder holder, MailItem item) {
        MailViewHolder views = holder.viewHolder;
        views.senderView.setText(getSenderName(item));
        views.subjectView.setText(item.getSubject());
        // FORMAT_SHOW_DATE alone shows the day without the time.
        views.dateView.setText(DateUtils.formatDateTime(getContext(), item.getDate(), DateUtils.FORMAT_SHOW_DATE));
    }

    private void bindAvatar(AvatarItemHolder holder, MailItem item) {
        bindMail(holder, item);
        String name = getSenderName(item);
        // The avatar is the first character of the sender name in upper case, so "anna" gives "A";
        // a null or empty name clears it.
        holder.avatarView.setText(TextUtils.isEmpty(name) ? "" : name.substring(0, 1).toUpperCase());
    }

    abstract class ViewTypeFactory<H extends ItemHolder<VH, T>> {
        abstract int getLayoutId();

        abstract H createHolder(View view);

        abstract void bindView(View convertView, ItemHolder holder, MailItem item, int position);

        /**
         * By default a protected row shows only sender, subject and date; the avatar and snippet
         * factories offer their own protected binders.
         */
        void bindProtectedView(View convertView, ItemHolder holder, MailItem item, int position) {
            bindMail(holder, item);
        }

        /**
         * Nothing beyond the row itself by default.
         */
        void bindExtras(ItemHolder holder, MailItem item) {
        }
    }

    abstract class PlainViewTypeFactory extends ViewTypeFactory<ItemHolder<VH, T>> {
        @Override
        ItemHolder<VH, T> createHolder(View view) {
            // createHolder casts the inflated root to ViewGroup, so each factory's layout must
            // have a ViewGroup root.
            return new ItemHolder<>(view, createViewHolder((ViewGroup) view));
        }

        @Override
        void bindView(View convertView, ItemHolder holder, MailItem item, int position) {
            bindMail(holder, item);
        }
    }

    abstract class AvatarViewTypeFactory extends ViewTypeFactory<AvatarItemHolder<VH, T>> {
        @Override
        AvatarItemHolder<VH, T> createHolder(View view) {
            return new AvatarItemHolder<>(view, createViewHolder((ViewGroup) view));
        }

        void bindAvatarView(View convertView, AvatarItemHolder<VH, T> holder, T item, int position) {
            bindAvatar(holder, item);
        }

        void bindProtectedAvatarView(View convertView, AvatarItemHolder<VH, T> holder, T item, int position) {
            bindAvatar(holder, item);
        }
    }

    abstract class SnippetViewTypeFactory extends ViewTypeFactory<SnippetItemHolder<VH, T>> {
        @Override
        SnippetItemHolder<VH, T> createHolder(View view) {
            return new SnippetItemHolder<>(view, createViewHolder((ViewGroup) view));
        }

        void bindSnippetView(View convertView, SnippetItemHolder<VH, T> holder, T item, int position) {
            bindMail(holder, item);
            holder.snippetView.setText(item.getSnippet());
        }

        void bindProtectedSnippetView(View convertView, SnippetItemHolder<VH, T> holder, T item, int position) {
            bindMail(holder, item);
            // Clearing the snippet matters because holders are recycled: without it, a protected
            // row could keep the previous row's snippet.
            holder.snippetView.setText(null);
        }
    }

    abstract class SnippetAvatarViewTypeFactory extends ViewTypeFactory<SnippetAvatarItemHolder<VH, T>> {
        @Override
        SnippetAvatarItemHolder<VH, T> createHolder(View view) {
            return new SnippetAvatarItemHolder<>(view, createViewHolder((ViewGroup) view));
        }

        void bindSnippetAvatarView(View convertView, SnippetAvatarItemHolder<VH, T> holder, T item, int position) {
            bindAvatar(holder, item);
            holder.snippetView.setText(item.getSnippet());
        }

        void bindProtectedSnippetAvatarView(View convertView, SnippetAvatarItemHolder<VH, T> holder, T item, int position) {
            bindAvatar(holder, item);
            // As in the snippet factory, the recycled snippet view is cleared rather than left
            // holding an earlier row's text.
            holder.snippetView.setText(null);
        }
    }
}
