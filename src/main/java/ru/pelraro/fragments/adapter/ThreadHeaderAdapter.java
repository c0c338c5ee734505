/*
 * Supplies a one-row header for a thread view. The row shows the thread's subject, or a
 * placeholder when it is empty, plus flag, unread and overflow buttons whose checked states follow
 * the representation. Replacing the representation or changing the enabled state rebinds the row
 * through notifyDataSetChanged. The click listeners are read only when the view holder is built,
 * so they must be set before the RecyclerView creates the header holder; later setter calls do not
 * reach a row that already exists.
 */
package ru.pelraro.fragments.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.my.mail.R;

import ru.pelraro.fragments.mailbox.MailViewFragment;
import ru.pelraro.mailbox.content.MailThreadRepresentation;
import ru.pelraro.uikit.view.CheckableImageView;

/**
 * A raw RecyclerView.Adapter, so the holder type is not checked at compile time and
 * onBindViewHolder has to cast.
 */
public class ThreadHeaderAdapter extends RecyclerView.Adapter {

    private MailThreadRepresentation representation;
    private final LayoutInflater inflater;
    private Context context;
    /**
     * Applies to all three buttons on every bind; it starts as true.
     */
    private boolean enabled = true;
    private View.OnClickListener unreadClickListener;
    private View.OnClickListener flagClickListener;
    private View.OnClickListener overflowClickListener;

    /**
     * The representation must not be null by the time the row binds, since bindHeader dereferences
     * it without a check.
     */
    public ThreadHeaderAdapter(Context context, MailThreadRepresentation representation) {
        this.context = context;
        this.representation = representation;
        inflater = LayoutInflater.from(context);
    }

    public void setRepresentation(MailThreadRepresentation representation) {
        this.representation = representation;
        // Rebinds the single header row with the new thread's subject and states.
        notifyDataSetChanged();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHeaderViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always builds a ThreadHeaderViewHolder,
        // whatever the view type.
        bindHeader((ThreadHeaderViewHolder) holder, position);
    }

    /*
     * A single thread header item.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    public void setUnreadClickListener(View.OnClickListener unreadClickListener) {
        // Only stored here; it takes effect for holders created after this call.
        this.unreadClickListener = unreadClickListener;
    }

    public void setFlagClickListener(View.OnClickListener flagClickListener) {
        this.flagClickListener = flagClickListener;
    }

    public void setOverflowClickListener(View.OnClickListener overflowClickListener) {
        this.overflowClickListener = overflowClickListener;
    }

    public ThreadHeaderViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView adds the view itself; the layout
        // root must be a ViewGroup for the cast.
        return new ThreadHeaderViewHolder((ViewGroup) inflater.inflate(R.layout.thread_mail_list_header, parent, false));
    }

    public MailThreadRepresentation getRepresentation() {
        return representation;
    }

    public void bindHeader(ThreadHeaderViewHolder holder, int position) {
        holder.flagView.setChecked(representation.isFlagged());
        holder.unreadView.setChecked(representation.isUnread());
        final String subject;
        // TextUtils.isEmpty covers both null and "", so either case falls back to the
        // empty-subject string resource.
        if (TextUtils.isEmpty(representation.getSubject())) {
            subject = context.getString(R.string.mailbox_mailmessage_empty_subject);
        } else {
            subject = representation.getSubject();
        }
        holder.subjectView.setText(subject);
        // The enabled flag affects only the three buttons; the subject and checked states are
        // bound either way.
        holder.flagView.setEnabled(enabled);
        holder.unreadView.setEnabled(enabled);
        holder.overflowView.setEnabled(enabled);
    }

    /**
     * A non-static inner class, so its constructor can read the adapter's context and current
     * listener fields.
     */
    public class ThreadHeaderViewHolder extends RecyclerView.ViewHolder implements PositionHolder {
        private final TextView subjectView;
        private final CheckableImageView flagView;
        private final CheckableImageView unreadView;
        private final CheckableImageView overflowView;
        private int position;
        private int offset;

        public ThreadHeaderViewHolder(ViewGroup parent) {
            super(parent);
            this.unreadView = (CheckableImageView) parent.findViewById(R.id.thread_header_unread);
            // The unread and flag drawables are built for each holder from the adapter context's
            // resources.
            unreadView.setImageDrawable(MailViewFragment.createUnreadDrawable(context.getResources()));
            unreadView.setOnClickListener(unreadClickListener);
            flagView = (CheckableImageView) parent.findViewById(R.id.thread_header_flag);
            flagView.setOnClickListener(flagClickListener);
            flagView.setImageDrawable(MailViewFragment.createFlagDrawable(context.getResources()));
            overflowView = (CheckableImageView) parent.findViewById(R.id.thread_header_overflow);
            overflowView.setOnClickListener(overflowClickListener);
            subjectView = (TextView) parent.findViewById(R.id.thread_header_subject);
        }

        @Override
        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void setOffset(int offset) {
            this.offset = offset;
        }
    }

}
