/*
 * Shows one thread's header and lets the user toggle its unread and flagged state. The thread id
 * travels in the fragment arguments. loadThread looks that thread up among the current folder's
 * threads when the view is built and after each change. A toggle writes one column through the
 * data manager, then reloads the thread into the adapter. The nested HeaderInfo types name a
 * letter and its thread for other screens.
 */
package ru.pelraro.fragments.mailbox;

import android.app.Fragment;
import android.content.ContentValues;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.pelraro.fragments.adapter.ThreadHeaderAdapter;
import ru.pelraro.mailbox.content.AccessCallBackHolder;
import ru.pelraro.mailbox.content.AccessibilityErrorDelegate;
import ru.pelraro.mailbox.content.AccessibilityException;
import ru.pelraro.mailbox.content.MailMessage;
import ru.pelraro.mailbox.content.MailThreadRepresentation;
import ru.pelraro.mailbox.content.impl.CommonDataManager;

/**
 * The thread screen: the header of a thread of the current folder, whose unread and flag buttons
 * set that state on all its letters.
 */
public class MailViewFragment extends Fragment {
    private static final String THREAD_ID = "thread_id";

    /**
     * Keeping the id in the arguments lets it survive recreation of the fragment.
     */
    public static MailViewFragment forThread(String threadId) {
        MailViewFragment fragment = new MailViewFragment();
        Bundle arguments = new Bundle();
        arguments.putString(THREAD_ID, threadId);
        fragment.setArguments(arguments);
        return fragment;
    }

    private MailThreadRepresentation loadThread() {
        CommonDataManager dataManager = CommonDataManager.from(getActivity());
        // Loads every thread of the current folder and scans for a matching id, so the cost grows
        // with the folder's size.
        for (MailThreadRepresentation thread : dataManager.getThreadsLoader().load(dataManager.getCurrentFolderId())) {
            if (thread.getId().equals(getArguments().getString(THREAD_ID))) {
                return thread;
            }
        }
        // Reached when the id is not among the current folder's threads, for example when the
        // current folder changed after this screen opened.
        throw new IllegalStateException("No thread " + getArguments().getString(THREAD_ID));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(getActivity());
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        final ThreadHeaderAdapter adapter = new ThreadHeaderAdapter(getActivity(), loadThread());
        // The new value negates what the adapter shows now. For example, an unread thread writes
        // unread=false, and after the reload the next press writes true.
        adapter.setUnreadClickListener(v -> set(adapter, "unread", !adapter.getRepresentation().isUnread()));
        adapter.setFlagClickListener(v -> set(adapter, "flagged", !adapter.getRepresentation().isFlagged()));
        list.setAdapter(adapter);
        return list;
    }

    /**
     * The activity must implement AccessibilityErrorDelegate, or the cast fails.
     */
    private void set(ThreadHeaderAdapter adapter, String column, boolean value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        try {
            CommonDataManager.from(getActivity()).update(new AccessCallBackHolder((AccessibilityErrorDelegate) getActivity(), null),
                    new String[]{getArguments().getString(THREAD_ID)}, true, values);
            // Reloading, rather than editing the representation, keeps the adapter in step with
            // what was stored. On a refused check the adapter is left unchanged.
            adapter.setRepresentation(loadThread());
        } catch (AccessibilityException e) {
            // The delegate has shown why.
        }
    }

    /**
     * Placeholder art: blue when unread, grey when read, pale when disabled.
     */
    public static Drawable createUnreadDrawable(Resources resources) {
        return createCheckableDrawable(0xFF1565C0);
    }

    /**
     * Placeholder art: red when flagged, grey when not, pale when disabled.
     */
    public static Drawable createFlagDrawable(Resources resources) {
        return createCheckableDrawable(0xFFD32F2F);
    }

    /**
     * StateListDrawable uses the first entry whose states match, so order matters. A disabled
     * button shows the disabled colour even when checked, and the empty state set, added last,
     * matches everything else.
     */
    private static Drawable createCheckableDrawable(int checkedColor) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{-android.R.attr.state_enabled}, new ColorDrawable(0xFFEEEEEE));
        drawable.addState(new int[]{android.R.attr.state_checked}, new ColorDrawable(checkedColor));
        drawable.addState(new int[0], new ColorDrawable(0xFF9E9E9E));
        return drawable;
    }

    /**
     * Names the letter or thread that a mail screen shows.
     */
    public abstract static class HeaderInfo<T> {
        public abstract String getMailMessageId();

        public abstract String getThreadId();
    }

    /**
     * Both ids come straight from the letter.
     */
    public static class MailMessageHeaderInfo extends HeaderInfo<MailMessage> {
        private final MailMessage mMessage;

        public MailMessageHeaderInfo(MailMessage message) {
            mMessage = message;
        }

        @Override
        public String getMailMessageId() {
            return mMessage.getId();
        }

        @Override
        public String getThreadId() {
            return mMessage.getThreadId();
        }
    }
}
