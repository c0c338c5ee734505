/*
 * Builds a pull-to-refresh mail list and picks the controller that fills it. A search intent gets
 * a search controller; otherwise a threads controller handles the current folder. Selection lives
 * in an EditModeController whose changes rebuild the options menu, so the spam item comes and goes
 * with it. Row presses are logged, and thread rows open MailViewFragment. The fragment is also the
 * host that runs presenter events with an access holder built from its activity.
 */
package ru.pelraro.fragments.mailbox;

import android.app.Fragment;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.my.mail.R;

import java.util.Collections;

import ru.pelraro.analytics.AnalyticsTracker;
import ru.pelraro.ctrl.dialogs.SpamDialog;
import ru.pelraro.mailbox.MailboxData;
import ru.pelraro.mailbox.MailboxSearch;
import ru.pelraro.mailbox.content.AccessCallBackHolder;
import ru.pelraro.mailbox.content.AccessibilityErrorDelegate;
import ru.pelraro.mailbox.content.AccessibilityException;
import ru.pelraro.mailbox.content.folders.BaseMessagesController;
import ru.pelraro.mailbox.content.folders.MailItemsController;
import ru.pelraro.mailbox.content.folders.ThreadsController;
import ru.pelraro.mailbox.content.folders.VirtualFolderController;
import ru.pelraro.mailbox.content.impl.CommonDataManager;

/**
 * The current folder's threads, or the results of the search its activity was started with. The
 * spam action is offered while rows are selected.
 */
public class MailboxFragment extends Fragment implements ControllerListener, MailboxHost,
        BaseMessagesController.OnRefreshControllerCallback<Object> {
    /**
     * Created in onCreateView and destroyed in onDestroyView.
     */
    private MailItemsController<?> mController;
    private EditModeController mEditModeController;

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        setHasOptionsMenu(true);
        SwipeRefreshLayout swipeRefreshLayout = new SwipeRefreshLayout(context);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        swipeRefreshLayout.addView(list);
        CommonDataManager dataManager = CommonDataManager.from(context);
        MailboxData mailboxData = new MailboxData(dataManager);
        // Held as a raw type so it can be passed whatever the controller's item type, hence the
        // unchecked suppression.
        BaseMessagesController.OnRefreshControllerCallback callback = this;
        // The method reference binds the current activity. Each toggle or clear invalidates its
        // menu, which calls onCreateOptionsMenu again.
        mEditModeController = new EditModeController(getActivity()::invalidateOptionsMenu);
        Intent intent = getActivity().getIntent();
        // The query comes from the SearchManager.QUERY extra and is null if the intent lacks it.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            mController = new VirtualFolderController(this, swipeRefreshLayout, callback, mailboxData,
                    ChangeNotifier.createDefault(), new MailboxSearch(intent.getStringExtra(SearchManager.QUERY)),
                    mEditModeController, this);
        } else {
            mController = new ThreadsController(this, swipeRefreshLayout, mailboxData, callback,
                    mEditModeController, dataManager.getFolder(null, dataManager.getCurrentFolderId()), this);
        }
        // Called once the controller is built, before the view is returned.
        mController.onControllerApplied();
        return swipeRefreshLayout;
    }

    @Override
    public void onDestroyView() {
        // The controller is torn down before the superclass call.
        mController.destroy();
        super.onDestroyView();
    }

    public EditModeController getEditModeController() {
        return mEditModeController;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (mEditModeController.isEditMode()) {
            // The string id doubles as the item id, which onOptionsItemSelected matches.
            menu.add(Menu.NONE, R.string.spam, Menu.NONE, R.string.spam);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.string.spam) {
            return false;
        }
        // The second argument tells the dialog whether the selected ids belong to a threads list.
        SpamDialog.create(mEditModeController.getSelectedIds(), mController instanceof ThreadsController)
                .show(getFragmentManager(), null);
        return true;
    }

    /**
     * A pressed thread opens the thread screen.
     */
    @Override
    public void onMailItemClick(String clickName, MailViewFragment.HeaderInfo<?> info) {
        // Every press is logged under clickName with no parameters, whatever the row type.
        AnalyticsTracker.from(getActivity()).logEvent(clickName, Collections.<String, String>emptyMap());
        // Only thread rows navigate. A SearchHeaderInfo or MailMessageHeaderInfo is only logged.
        if (info instanceof ThreadHeaderInfo) {
            // Replacing the content view and adding the change to the back stack lets Back return
            // to the list.
            getFragmentManager().beginTransaction().replace(android.R.id.content, MailViewFragment.forThread(info.getThreadId()))
                    .addToBackStack(null).commit();
        }
    }

    /**
     * A refused access check has already reached the delegate; the event is cancelled.
     */
    @Override
    public void execute(PresenterAccessEvent<?> event) {
        try {
            // The activity is cast to AccessibilityErrorDelegate, which MailboxActivity
            // implements.
            event.access(new AccessCallBackHolder((AccessibilityErrorDelegate) getActivity(), null));
        } catch (AccessibilityException e) {
            // The boolean that onCancelled returns is ignored here.
            event.onCancelled();
        }
    }
}
