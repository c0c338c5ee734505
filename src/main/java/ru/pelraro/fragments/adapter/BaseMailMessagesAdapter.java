/*
 * Holds the filtered rows of a mail list. onItemsChanged pulls every item from the data source,
 * keeps those that acceptsItem allows, swaps the new list in and refreshes the whole view.
 * Subclasses create and bind rows. bindSelection ties each row's background and click handling to
 * the ItemClickListener, which decides what counts as selected. The nested holders pair a row view
 * with its sender, subject and date views, plus avatar or snippet views for the richer layouts.
 */
package ru.pelraro.fragments.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.my.mail.R;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.mailbox.ItemsObserver;
import ru.pelraro.mailbox.MailboxDataSource;
import ru.pelraro.mailbox.content.MailItem;
import ru.pelraro.mailbox.content.impl.CommonDataManager;

/**
 * A mail list over the items of its data source that it accepts. A row's ItemHolder wraps the
 * adapter's own view holder, VH.
 */
public abstract class BaseMailMessagesAdapter<T extends MailItem, VH extends BaseMailMessagesAdapter.MailViewHolder>
        extends RecyclerView.Adapter<BaseMailMessagesAdapter.ItemHolder<VH, T>> implements ItemsObserver {

    private static final int SELECTED_COLOR = 0xFFBBDEFB;
    private final Context mContext;
    private final MailboxDataSource mDataSource;
    /**
     * Empty until the first onItemsChanged, so the list shows no rows before the data source
     * reports.
     */
    private List<T> mItems = new ArrayList<>();
    private ItemClickListener<T> mItemClickListener;

    BaseMailMessagesAdapter(Context context, MailboxDataSource dataSource) {
        mContext = context;
        mDataSource = dataSource;
    }

    public Context getContext() {
        return mContext;
    }

    public MailboxDataSource getDataSource() {
        return mDataSource;
    }

    /**
     * Looked up from the context on each call rather than stored.
     */
    CommonDataManager getDataManager() {
        return CommonDataManager.from(mContext);
    }

    public void setItemClickListener(ItemClickListener<T> itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Shows whether the row is selected, and hands its presses on.
     */
    void bindSelection(View row, final T item) {
        // Precondition: setItemClickListener must have been called before any row is bound, since
        // every bind reads the listener.
        row.setBackgroundColor(mItemClickListener.isSelected(item) ? SELECTED_COLOR : Color.TRANSPARENT);
        row.setOnClickListener(v -> mItemClickListener.onItemClick(item, false));
        row.setOnLongClickListener(v -> {
            mItemClickListener.onItemClick(item, true);
            // Returning true consumes the long press, so it is not also delivered as a normal
            // click.
            return true;
        });
    }

    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Subclasses narrow this check. Whatever it accepts is stored as T, so it must accept only
     * items of that type.
     */
    protected boolean acceptsItem(MailItem item) {
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemsChanged() {
        // Builds a new list and replaces mItems whole rather than editing it in place;
        // notifyDataSetChanged then rebinds every row.
        List<T> items = new ArrayList<>();
        for (Object item : mDataSource.getItems()) {
            if (acceptsItem((MailItem) item)) {
                // The cast is unchecked under erasure, so an item of the wrong type fails only
                // later, where it is used as T.
                items.add((T) item);
            }
        }
        mItems = items;
        notifyDataSetChanged();
    }

    public interface ItemClickListener<T> {
        void onItemClick(T item, boolean longClick);

        boolean isSelected(T item);
    }

    /**
     * Matches the item that a HeaderInfo names.
     */
    public interface ItemMatcher {
    }

    public static class MailViewHolder {
        final TextView senderView;
        final TextView subjectView;
        final TextView dateView;

        public MailViewHolder(View parent) {
            // A field stays null when the inflated layout has no view with that id.
            senderView = (TextView) parent.findViewById(R.id.sender);
            subjectView = (TextView) parent.findViewById(R.id.subject);
            dateView = (TextView) parent.findViewById(R.id.date);
        }
    }

    public static class ItemHolder<VH extends MailViewHolder, T> extends RecyclerView.ViewHolder {
        final VH viewHolder;

        ItemHolder(View itemView, VH viewHolder) {
            super(itemView);
            this.viewHolder = viewHolder;
        }
    }

    public static class AvatarItemHolder<VH extends MailViewHolder, T> extends ItemHolder<VH, T> {
        final TextView avatarView;

        AvatarItemHolder(View itemView, VH viewHolder) {
            super(itemView, viewHolder);
            avatarView = (TextView) itemView.findViewById(R.id.avatar);
        }
    }

    public static class SnippetItemHolder<VH extends MailViewHolder, T> extends ItemHolder<VH, T> {
        final TextView snippetView;

        SnippetItemHolder(View itemView, VH viewHolder) {
            super(itemView, viewHolder);
            snippetView = (TextView) itemView.findViewById(R.id.snippet);
        }
    }

    public static class SnippetAvatarItemHolder<VH extends MailViewHolder, T> extends AvatarItemHolder<VH, T> {
        final TextView snippetView;

        SnippetAvatarItemHolder(View itemView, VH viewHolder) {
            super(itemView, viewHolder);
            snippetView = (TextView) itemView.findViewById(R.id.snippet);
        }
    }
}
