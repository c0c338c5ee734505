/*
 * Binds a mail item list to its swipe layout. A pull on the layout calls the headers accessor's
 * refresh, and onHeadersLoaded puts the loaded items into the adapter and stops the spinner.
 * Clicks reach onItemClick, which either toggles selection in the edit mode controller or passes
 * the item, converted by the subclass, to the controller listener. Subclasses supply the click
 * name, the header info and the adapter. setAdapters must run before items load, clicks arrive or
 * the controller is applied, because those paths use the adapters it stores.
 */
package ru.pelraro.mailbox.content.folders;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import ru.pelraro.fragments.adapter.BaseMailMessagesAdapter;
import ru.pelraro.fragments.adapter.ComposedAdapter;
import ru.pelraro.fragments.adapter.MailItemAdapter;
import ru.pelraro.fragments.adapter.MetaThreadsAdapter;
import ru.pelraro.fragments.mailbox.ChangeNotifier;
import ru.pelraro.fragments.mailbox.ControllerListener;
import ru.pelraro.fragments.mailbox.EditModeController;
import ru.pelraro.fragments.mailbox.HeadersAccessor;
import ru.pelraro.fragments.mailbox.HeadersEvent;
import ru.pelraro.fragments.mailbox.MailViewFragment;
import ru.pelraro.mailbox.content.MailItem;
import ru.pelraro.mailbox.content.impl.CommonDataManager;

/**
 * Shows a list of mail items in the RecyclerView that the SwipeRefreshLayout holds. Pulling the
 * list reloads it through the headers accessor.
 */
public abstract class MailItemsController<T extends MailItem> implements BaseMailMessagesAdapter.ItemClickListener<T> {
    private final SwipeRefreshLayout mSwipeRefreshLayout;
    private final HeadersAccessor mHeadersAccessor;
    private final Activity mActivity;
    private final EditModeController mEditModeController;
    private final ControllerListener mListener;
    private final MetaThreadsAdapter mMetaThreadsAdapter;
    private MailItemAdapter<T, ?> mAdapter;
    private ComposedAdapter mComposedAdapter;

    @SuppressWarnings("unchecked")
    public MailItemsController(SwipeRefreshLayout swipeRefreshLayout,
                               BaseMessagesController.OnRefreshControllerCallback<T> callback,
                               ChangeNotifier changeNotifier,
                               EditModeController editModeController,
                               HeadersAccessor headersAccessor,
                               ControllerListener listener,
                               Activity activity) {
        mSwipeRefreshLayout = swipeRefreshLayout;
        mHeadersAccessor = headersAccessor;
        mActivity = activity;
        mEditModeController = editModeController;
        mListener = listener;
        // Each controller makes its own meta threads adapter, exposed through
        // getMetaThreadsAdapter.
        mMetaThreadsAdapter = new MetaThreadsAdapter(activity);
        // Wires loading both ways: the accessor gets a receiver built from this controller, and a
        // pull on the layout calls the accessor's refresh.
        headersAccessor.setReceiver(createHeadersEventReceiver());
        swipeRefreshLayout.setOnRefreshListener(headersAccessor::refresh);
    }

    public Context getContext() {
        return mActivity;
    }

    public HeadersAccessor getHeadersAccessor() {
        return mHeadersAccessor;
    }

    public MetaThreadsAdapter getMetaThreadsAdapter() {
        return mMetaThreadsAdapter;
    }

    /**
     * Must run before onHeadersLoaded, onItemClick or onControllerApplied, since they use these
     * adapters. It also makes this controller the item adapter's click listener.
     */
    void setAdapters(MailItemAdapter<T, ?> adapter, ComposedAdapter composedAdapter) {
        mAdapter = adapter;
        adapter.setItemClickListener(this);
        mComposedAdapter = composedAdapter;
    }

    void startRefresh() {
        // Only shows the spinner; it does not start a load.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    HeadersEvent.Receiver<T> createHeadersEventReceiver() {
        return new HeadersEvent.Receiver<>(this);
    }

    public void onHeadersLoaded(List<T> headers) {
        // Replaces the adapter's items with the loaded list, then stops the spinner that a pull or
        // startRefresh showed.
        mAdapter.getDataSource().setItems(headers);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Shows this controller's list in the RecyclerView.
     */
    public void onControllerApplied() {
        // Every RecyclerView child of the layout gets the composed adapter, not the item adapter
        // alone.
        for (int i = 0; i < mSwipeRefreshLayout.getChildCount(); i++) {
            if (mSwipeRefreshLayout.getChildAt(i) instanceof RecyclerView) {
                ((RecyclerView) mSwipeRefreshLayout.getChildAt(i)).setAdapter(mComposedAdapter);
            }
        }
    }

    /**
     * A long press, or any press in edit mode, selects the row or clears it.
     */
    @Override
    public void onItemClick(T item, boolean longClick) {
        if (longClick || mEditModeController.isEditMode()) {
            // Selection is kept by item id, so for a thread row it follows the thread id. The
            // whole list redraws to show the new state.
            mEditModeController.toggle(item.getId());
            mAdapter.notifyDataSetChanged();
        } else {
            // A plain press opens the item: the subclass names the click and builds the header
            // info for the listener.
            mListener.onMailItemClick(getMailItemClickName(), getHeaderInfoFromItem(item));
        }
    }

    @Override
    public boolean isSelected(T item) {
        // Asks the edit mode controller by id, the same key that onItemClick toggles.
        return mEditModeController.isSelected(item.getId());
    }

    public abstract String getMailItemClickName();

    public abstract MailViewFragment.HeaderInfo<?> getHeaderInfoFromItem(T item);

    public abstract MailItemAdapter<T, ?> getMailsAdapter();

    public void destroy() {
        // Unregisters the accessor from the data manager's content hosts, so later content changes
        // no longer refresh it.
        CommonDataManager.from(mActivity).removeContentHost(mHeadersAccessor);
    }
}
