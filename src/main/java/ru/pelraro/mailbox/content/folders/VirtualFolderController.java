/*
 * Runs a mailbox list whose contents come from a search instead of a stored folder. The public
 * constructor creates a search headers accessor from the fragment and the search, then defers to
 * the package-level constructor, which accepts any HeadersAccessor. That constructor stores the
 * search and builds a MailSearchAdapter with an access callback holder based on the activity
 * context. It then registers the adapter together with a composed wrapper that adds banners and
 * the meta-threads adapter. Loading starts only when the search text is non-empty, and header
 * events go to a search-specific receiver.
 */
package ru.pelraro.mailbox.content.folders;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;

import ru.pelraro.fragments.adapter.BannersAdapter;
import ru.pelraro.fragments.adapter.ComposedAdapter;
import ru.pelraro.fragments.adapter.MailSearchAdapter;
import ru.pelraro.fragments.mailbox.ChangeNotifier;
import ru.pelraro.fragments.mailbox.ControllerListener;
import ru.pelraro.fragments.mailbox.EditModeController;
import ru.pelraro.fragments.mailbox.HeadersAccessor;
import ru.pelraro.fragments.mailbox.HeadersEvent;
import ru.pelraro.fragments.mailbox.MailViewFragment;
import ru.pelraro.fragments.mailbox.MailboxFragment;
import ru.pelraro.fragments.mailbox.SearchHeaderInfo;
import ru.pelraro.fragments.mailbox.SearchHeadersAccessor;
import ru.pelraro.fragments.mailbox.SearchHeadersEventReceiver;
import ru.pelraro.mailbox.MailboxSearch;
import ru.pelraro.mailbox.content.AccessCallBackHolder;
import ru.pelraro.mailbox.content.AccessibilityErrorDelegate;
import ru.pelraro.mailbox.content.MailMessage;
import ru.pelraro.mailbox.MailboxData;

public class VirtualFolderController extends MailItemsController<MailMessage> {
    private final MailSearchAdapter mAdapter;
    /**
     * Its text decides whether applying the controller loads anything, and it is attached to every
     * header info built from an item.
     */
    private final MailboxSearch mMailBoxSearch;

    public VirtualFolderController(MailboxFragment parent,
                                   SwipeRefreshLayout swipeRefreshLayout,
                                   BaseMessagesController.OnRefreshControllerCallback<MailMessage> swipeToRefreshKeeper,
                                   MailboxData mailboxData,
                                   ChangeNotifier mailboxChangeNotifier,
                                   MailboxSearch mailboxSearch,
                                   EditModeController editModeController,
                                   ControllerListener mailboxContentController) {
        // Delegates to the package-level constructor with a newly created search accessor.
        this(parent, swipeRefreshLayout, swipeToRefreshKeeper, mailboxData, mailboxChangeNotifier, mailboxSearch, editModeController, createAccessor(parent, mailboxSearch), mailboxContentController);
    }

    @NonNull
    private static SearchHeadersAccessor createAccessor(MailboxFragment parent, MailboxSearch mailboxSearch) {
        return new SearchHeadersAccessor(parent, mailboxSearch);
    }

    /**
     * Package-level, so a different HeadersAccessor can be passed in place of the search one.
     */
    VirtualFolderController(MailboxFragment parent,
                                   SwipeRefreshLayout swipeRefreshLayout,
                                   BaseMessagesController.OnRefreshControllerCallback<MailMessage> swipeToRefreshKeeper,
                                   MailboxData mailboxData,
                                   ChangeNotifier mailboxChangeNotifier,
                                   MailboxSearch mailboxSearch,
                                   EditModeController editModeController,
                                   HeadersAccessor headersAccessor,
                                   ControllerListener mailboxContentController) {
        super(swipeRefreshLayout, swipeToRefreshKeeper, mailboxChangeNotifier, editModeController, headersAccessor, mailboxContentController, parent.getActivity());
        mMailBoxSearch = mailboxSearch;
        // The context is cast to AccessibilityErrorDelegate, so the hosting activity must
        // implement that interface or this throws ClassCastException; the holder's second argument
        // is null.
        AccessCallBackHolder accessCallBackHolder = new AccessCallBackHolder((AccessibilityErrorDelegate) getContext(), null);
        mAdapter = new MailSearchAdapter(getContext(), mailboxData, accessCallBackHolder,  getHeadersAccessor());
        // The protected factory below is called from the constructor, so an override in a subclass
        // runs before that subclass's own fields are assigned.
        setAdapters(mAdapter, createBannersAdapterWrapper(mAdapter, parent.getActivity()));
    }

    /**
     * Composes the search results with a new banners adapter and the meta-threads adapter; being
     * protected, a subclass can compose a different wrapper.
     */
    protected ComposedAdapter createBannersAdapterWrapper(MailSearchAdapter mailSearchAdapter, Activity activity) {
        return new ComposedAdapter(mailSearchAdapter, new BannersAdapter(getContext(), activity), getMetaThreadsAdapter());
    }

    @Override
    HeadersEvent.Receiver<MailMessage> createHeadersEventReceiver() {
        // Header events for this list go to a search-aware receiver bound to this controller.
        return new SearchHeadersEventReceiver<MailMessage>(this);
    }

    @Override
    public void onControllerApplied() {
        super.onControllerApplied();
        // With null or empty search text nothing loads and the refresh indicator stays off;
        // otherwise the indicator starts before the accessor reloads.
        if (!TextUtils.isEmpty(mMailBoxSearch.getSearchText())) {
            startRefresh();
            getHeadersAccessor().refresh();
        }
    }

    @Override
    public String getMailItemClickName() {
        // Label for clicks on single messages, as opposed to the threads list's "ThreadClick".
        return "MailClick";
    }

    @Override
    public MailSearchAdapter getMailsAdapter() {
        return mAdapter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public SearchHeaderInfo<MailMessage> getHeaderInfoFromItem(MailMessage item) {
        // A raw SearchHeaderInfo is built from the message's header info plus the search, which is
        // why the unchecked warning is suppressed.
        return new SearchHeaderInfo(getHeaderInfo(item), mMailBoxSearch);
    }

    @NonNull
    private MailViewFragment.MailMessageHeaderInfo getHeaderInfo(MailMessage item) {
        return new MailViewFragment.MailMessageHeaderInfo(item);
    }
}
