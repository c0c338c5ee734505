/*
 * Builds a Spam confirmation dialog for selected ids passed in through fragment arguments.
 * onCreateDialog wires a SpamPresenter to an edit operation that moves the selection to the Spam
 * folder, then asks it to load data. The presenter reports back through the BatchActionView
 * methods, which fill the senders and counts text views. The Spam button passes the report
 * checkbox state to the presenter, and Cancel asks it to hide the dialog. onSpamRemoved clears the
 * host's selection and closes the dialog.
 */
package ru.pelraro.ctrl.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.mail.R;

import ru.pelraro.fragments.mailbox.MailboxFragment;
import ru.pelraro.mailbox.content.AccessibilityErrorDelegate;
import ru.pelraro.mailbox.content.EditorFactory;
import ru.pelraro.mailbox.content.MailBoxFolder;
import ru.pelraro.mailbox.content.impl.CommonDataManager;
import ru.pelraro.mailbox.content.impl.EditOperation;
import ru.pelraro.presentation.BatchActionView;
import ru.pelraro.presentation.SpamPresenter;

/**
 * Asks whether to move the selected letters or threads to Spam, with their senders and counts.
 */
public class SpamDialog extends DialogFragment implements BatchActionView {
    private static final String IDS = "ids";
    private static final String THREADS = "threads";
    private MailboxFragment mHost;
    private TextView mSenders;
    private TextView mCounts;

    /**
     * The ids and the thread flag go into the arguments bundle, which the framework keeps when it
     * recreates the fragment, so onCreateDialog can rebuild the selection from them.
     */
    public static SpamDialog create(String[] ids, boolean threads) {
        SpamDialog dialog = new SpamDialog();
        Bundle arguments = new Bundle();
        arguments.putStringArray(IDS, ids);
        arguments.putBoolean(THREADS, threads);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        // Precondition: the fragment in the activity's content container must be a
        // MailboxFragment, and the activity must implement AccessibilityErrorDelegate, or the
        // casts here and below throw ClassCastException.
        mHost = (MailboxFragment) getFragmentManager().findFragmentById(android.R.id.content);
        CommonDataManager dataManager = CommonDataManager.from(activity);
        EditorFactory selection = new EditorFactory(getArguments().getStringArray(IDS),
                getArguments().getBoolean(THREADS) ? EntityAction.Entity.THREAD : EntityAction.Entity.MESSAGE);
        final SpamPresenter presenter = new SpamPresenter(dataManager, this, new EditOperation(selection, MailBoxFolder.SPAM),
                mHost, (AccessibilityErrorDelegate) activity, dataManager.getConfiguration().isRemoveAfterSpamNewslettersOnly());
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        mSenders = new TextView(activity);
        mCounts = new TextView(activity);
        final CheckBox report = new CheckBox(activity);
        report.setText(R.string.spam_report);
        layout.addView(mSenders);
        layout.addView(mCounts);
        layout.addView(report);
        // Runs only after mSenders and mCounts exist, because the show methods write into them.
        presenter.loadData();
        return new AlertDialog.Builder(activity).setTitle(R.string.spam).setView(layout)
                .setPositiveButton(R.string.spam, (dialog, which) -> presenter.removeSpam(report.isChecked()))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> presenter.hideSpamDialog())
                .create();
    }

    @Override
    public void showSenderNames(String[] senderNames) {
        // Sender names Ann and Bob show as "Ann, Bob".
        mSenders.setText(TextUtils.join(", ", senderNames));
    }

    @Override
    public void showSenderNamesError() {
        mSenders.setText(R.string.spam_senders_error);
    }

    @Override
    public void showMessagesCount(int messagesCount, int unreadCount) {
        mCounts.setText(getString(R.string.spam_counts, messagesCount, unreadCount));
    }

    @Override
    public void showMessagesCountError() {
        mCounts.setText(R.string.spam_count_error);
    }

    @Override
    public void onSpamRemoved() {
        // Clearing the host's selection first leaves the list out of edit mode once the dialog is
        // gone.
        mHost.getEditModeController().clear();
        dismiss();
    }
}
