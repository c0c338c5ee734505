/*
 * Binds mail threads into list rows: each row is a MailThreadRepresentation shown through one of
 * four layouts. Each factory casts the generic holder and item to thread types, calls the matching
 * base binding, and then calls bindCounter. That badge shows how many messages the thread holds,
 * is capped as text, and keeps its width when hidden so rows stay aligned. acceptsItem lets a
 * subclass filter representations, and a selected row is matched by thread id.
 */
package ru.pelraro.fragments.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.my.mail.R;

import ru.pelraro.fragments.mailbox.MailListHost;
import ru.pelraro.fragments.mailbox.MailViewFragment;
import ru.pelraro.mailbox.MailboxDataSource;
import ru.pelraro.mailbox.content.MailItem;
import ru.pelraro.mailbox.content.MailThreadRepresentation;
import ru.pelraro.mailbox.content.folders.MailThreadIdMatcher;

public class MailThreadAdapter extends MailItemAdapter<MailThreadRepresentation, MailThreadAdapter.ThreadCounterViewHolder> {

    public MailThreadAdapter(Context context, MailboxDataSource mailboxDataSource, MailListHost mailbox) {
        super(context, mailboxDataSource, mailbox);
    }

    @Override
    protected MailCursorProvider<MailThreadRepresentation, ThreadCounterViewHolder>.CursorUriSet createContentConfig(MailListHost mailbox) {
        // Uses the same folder content type as the message adapter, with thread-representation
        // types for the list and for a single item.
        return new CursorUriSet(mailbox, "vnd.android.cursor.dir/vnd.com.my.mailbox.content.folder",
                "vnd.android.cursor.dir/vnd.com.my.mailbox.content.mail_thread_representation",
                "vnd.android.cursor.item/vnd.com.my.mailbox.content.mail_thread_representation");
    }

    @Override
    protected ThreadCounterViewHolder createViewHolder(ViewGroup parent) {
        return newViewHolder(parent);
    }

    @Override
    protected ViewTypeFactory<?> createAvatarsFactory() {
        return new AvatarViewTypeFactory() {

            @Override
            int getLayoutId() {
                return R.layout.thread_list_item_avatars;
            }

            @Override
            void bindView(View convertView, ItemHolder holder, MailItem item, int position) {
                // Only bindView is overridden in these factories, so protected rows take the base
                // factory's protected binding unchanged.
                bindAvatarView(convertView, (AvatarItemHolder)holder,(MailThreadRepresentation)item, position);
            }

            @Override
            void bindAvatarView(View convertView, AvatarItemHolder<ThreadCounterViewHolder, MailThreadRepresentation> avatarHolder, MailThreadRepresentation item, int position) {
                super.bindAvatarView(convertView, avatarHolder, item, position);
                // The counter is bound after the base binding in every layout, so a recycled row
                // always gets its counter reset.
                bindCounter(avatarHolder, item);
            }
        };
    }

    @Override
    protected ViewTypeFactory<?> createSnippetAvatarsFactory() {
        return new SnippetAvatarViewTypeFactory() {

            @Override
            int getLayoutId() {
                return R.layout.thread_list_item_snippets_avatars;
            }

            @Override
            void bindView(View convertView, ItemHolder holder, MailItem item, int position) {
                bindSnippetAvatarView(convertView, (SnippetAvatarItemHolder)holder,(MailThreadRepresentation)item, position);
            }

            @Override
            void bindSnippetAvatarView(View convertView, SnippetAvatarItemHolder<ThreadCounterViewHolder, MailThreadRepresentation> snippetAvatarHolder, MailThreadRepresentation item, int position) {
                super.bindSnippetAvatarView(convertView, snippetAvatarHolder, item, position);
                bindCounter(snippetAvatarHolder, item);
            }
        };
    }

    @Override
    protected ViewTypeFactory<?> createPlainFactory() {
        return new PlainViewTypeFactory() {

            @Override
            int getLayoutId() {
                return R.layout.thread_list_item;
            }

            @Override
            void bindView(View convertView, ItemHolder holder, MailItem item, int position) {
                bindPlainView(convertView, (ItemHolder<ThreadCounterViewHolder, MailThreadRepresentation>)holder,(MailThreadRepresentation)item, position);
            }

            void bindPlainView(View convertView, ItemHolder<ThreadCounterViewHolder, MailThreadRepresentation> holder, MailThreadRepresentation item, int position) {
                // super.bindView is PlainViewTypeFactory's binding, so this does not recurse into
                // the override above.
                super.bindView(convertView, holder, item, position);
                bindCounter(holder, item);
            }
        };
    }

    @Override
    protected ViewTypeFactory<?> createSnippetFactory() {
        return new SnippetViewTypeFactory() {

            @Override
            int getLayoutId() {
                return R.layout.thread_list_item_snippets;
            }

            @Override
            void bindView(View convertView, ItemHolder holder, MailItem item, int position) {
                bindSnippetView(convertView, (SnippetItemHolder)holder,(MailThreadRepresentation)item, position);
            }

            @Override
            void bindSnippetView(View convertView, SnippetItemHolder<ThreadCounterViewHolder, MailThreadRepresentation> snippetHolder, MailThreadRepresentation item, int position) {
                super.bindSnippetView(convertView, snippetHolder, item, position);
                bindCounter(snippetHolder, item);
            }
        };
    }

    @Override
    protected boolean acceptsItem(MailItem item) {
        // The cast assumes the base adapter only offers thread representations to this adapter.
        return acceptsRepresentation((MailThreadRepresentation) item);
    }

    /**
     * Accepts every thread; a subclass can override this to filter out representations.
     */
    protected boolean acceptsRepresentation(MailThreadRepresentation item) {
        return true;
    }

    private void bindCounter(ItemHolder<ThreadCounterViewHolder, MailThreadRepresentation> holder, MailThreadRepresentation representation) {
        // The count comes from the thread's actual message count, read through the
        // representation's thread.
        final int size = representation.getMailThread().getActualMessagesCount();
        // A thread with one message, or none, shows no number. For example, 7 gives "7", 999 gives
        // "999" and 1000 gives "999+".
        if (size > 1) {
            // The min width is cleared because a recycled view may still carry the min width set
            // in the hidden branch below.
            holder.viewHolder.counterView.setMinWidth(0);
            holder.viewHolder.counterView.setVisibility(View.VISIBLE);
            final String counters;
            if (size <= 999) {
                counters = String.valueOf(size);
            } else {
                counters = "999+";
            }
            holder.viewHolder.counterView.setText(counters);
        } else {
            //hack to align even without counter
            holder.viewHolder.counterView.setMinWidth(getContext().getResources().getDimensionPixelSize(R.dimen.thread_counter_invisible_min_width));
            // INVISIBLE rather than GONE keeps the view in the layout, so together with the min
            // width it still takes up space.
            holder.viewHolder.counterView.setVisibility(View.INVISIBLE);
        }
    }

    protected ThreadCounterViewHolder newViewHolder(ViewGroup parent) {
        return new ThreadCounterViewHolder(parent);
    }

    @Override
    protected ItemMatcher createIdMatcher(MailViewFragment.HeaderInfo info) {
        // Selection is matched on the thread id taken from the header info.
        return new MailThreadIdMatcher(info.getThreadId());
    }

    /**
     * Finds the counter view by R.id.counter; every thread layout must contain it, or bindCounter
     * throws on a null view.
     */
    public static class ThreadCounterViewHolder extends MailViewHolder {

        final TextView counterView;

        public ThreadCounterViewHolder(View parent) {
            super(parent);

            counterView = (TextView) parent.findViewById(R.id.counter);
        }
    }
}
