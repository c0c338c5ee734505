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
import android.view.View;
import android.view.ViewGroup;

import ru.pelraro.mailbox.MailboxData;
import ru.pelraro.mailbox.MailboxSearch;
import ru.pelraro.mailbox.content.folders.BaseMessagesController;
import ru.pelraro.mailbox.content.folders.MailItemsController;
import ru.pelraro.mailbox.content.folders.ThreadsController;
import ru.pelraro.mailbox.content.folders.VirtualFolderController;
import ru.pelraro.mailbox.content.impl.CommonDataManager;

/**
 * The current folder's threads, or the results of the search its activity was started with.
 */
public class MailboxFragment extends Fragment implements ControllerListener,
        BaseMessagesController.OnRefreshControllerCallback<Object> {
    private MailItemsController<?> mController;

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        SwipeRefreshLayout swipeRefreshLayout = new SwipeRefreshLayout(context);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        swipeRefreshLayout.addView(list);
        CommonDataManager dataManager = CommonDataManager.from(context);
        MailboxData mailboxData = new MailboxData(dataManager);
        BaseMessagesController.OnRefreshControllerCallback callback = this;
        Intent intent = getActivity().getIntent();
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            mController = new VirtualFolderController(this, swipeRefreshLayout, callback, mailboxData,
                    ChangeNotifier.createDefault(), new MailboxSearch(intent.getStringExtra(SearchManager.QUERY)),
                    new EditModeController(), this);
        } else {
            mController = new ThreadsController(this, swipeRefreshLayout, mailboxData, callback,
                    new EditModeController(), dataManager.getFolder(null, dataManager.getCurrentFolderId()), this);
        }
        mController.onControllerApplied();
        return swipeRefreshLayout;
    }

    @Override
    public void onDestroyView() {
        mController.destroy();
        super.onDestroyView();
    }
}
