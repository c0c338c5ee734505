/*
 * Sets up the mailbox list for a folder shown as conversation threads. The constructor builds a
 * thread headers accessor for the folder. It wraps the thread adapter with a decorator, a banners
 * adapter, the meta-threads adapter and a plate adapter into one composed adapter, then hands both
 * to the base controller through setAdapters. One ThreadCounter built from the mailbox data is
 * shared by the thread adapter and the meta-threads adapter, and both are registered as its
 * observers. Applying the controller always reloads the headers accessor, and clicks are reported
 * under a thread-specific name.
 */
package ru.pelraro.mailbox.content.folders;

import android.support.v4.widget.SwipeRefreshLayout;

import java.util.Arrays;

import ru.pelraro.fragments.adapter.AdapterEvents;
import ru.pelraro.fragments.adapter.BannersAdapter;
import ru.pelraro.fragments.adapter.BaseMailMessagesAdapter;
import ru.pelraro.fragments.adapter.ComposedAdapter;
import ru.pelraro.fragments.adapter.CustomIdDecorator;
import ru.pelraro.fragments.adapter.MailThreadAdapter;
import ru.pelraro.fragments.adapter.PlateAdapter;
import ru.pelraro.fragments.adapter.Spacing;
import ru.pelraro.fragments.mailbox.ChangeNotifier;
import ru.pelraro.fragments.mailbox.ControllerListener;
import ru.pelraro.fragments.mailbox.EditModeController;
import ru.pelraro.fragments.mailbox.HeadersAccessor;
import ru.pelraro.fragments.mailbox.MailViewFragment;
import ru.pelraro.fragments.mailbox.MailboxFragment;
import ru.pelraro.fragments.mailbox.ThreadHeaderInfo;
import ru.pelraro.fragments.mailbox.ThreadHeadersAccessor;
import ru.pelraro.mailbox.ThreadCounter;
import ru.pelraro.mailbox.content.MailBoxFolder;
import ru.pelraro.mailbox.content.MailThreadRepresentation;
import ru.pelraro.mailbox.content.impl.ThreadsManagerFactory;
import ru.pelraro.mailbox.MailboxData;

public class ThreadsController extends MailItemsController<MailThreadRepresentation> {

    /**
     * Thread adapter returned by getMailsAdapter; it is also the first part of the composed
     * adapter built in the constructor.
     */
    private final MailThreadAdapter mAdapter;
    private PlateAdapter mPlateAdapter;

    public ThreadsController(MailboxFragment parent,
                             SwipeRefreshLayout swipeRefreshLayout,
                             MailboxData mailboxData,
                             BaseMessagesController.OnRefreshControllerCallback<MailThreadRepresentation> callback,
                             EditModeController editModeController,
                             MailBoxFolder mailBoxFolder,
                             ControllerListener mailboxContentController) {
        // The headers accessor comes from a static helper because instance methods can't run
        // before the super call; the base class then exposes it through getHeadersAccessor, which
        // the thread adapter below uses.
        super(swipeRefreshLayout,
                callback,
                ChangeNotifier.createDefault(),
                editModeController,
                createHeadersAccessor(parent, mailBoxFolder.getId()),
                mailboxContentController,
                parent.getActivity());
        ThreadCounter threadCounter = new ThreadCounter(mailboxData);
        mAdapter = new MailThreadAdapter(getContext(), threadCounter, getHeadersAccessor());
        mPlateAdapter = new PlateAdapter(parent.getActivity());
        // The plate adapter joins the composition through a builder given a Spacing of zero and
        // zero.
        ComposedAdapter.Builder composedPlateWrapper = new ComposedAdapter.Builder(mPlateAdapter);
        composedPlateWrapper.setSpacing(new Spacing(0, 0));
        final BannersAdapter bannersAdapter = new BannersAdapter(getContext(), parent.getActivity());

        ComposedAdapter wrapper = new ComposedAdapter(mAdapter,
                getThreadsAdapterDecorator(mAdapter),
                bannersAdapter,
                getMetaThreadsAdapter(),
                composedPlateWrapper);
        // The plate adapter subscribes to adapter events only when the composed adapter exposes an
        // event source; with a null source it gets no events.
        if (wrapper.getEvents() != null) {
            wrapper.getEvents().addListener((AdapterEvents.Listener) mPlateAdapter);
            wrapper.getEvents().register(mPlateAdapter);
        }
        // Both the bare thread adapter and the composed wrapper go to the base class; the counter
        // is attached to the meta-threads adapter only after this.
        setAdapters(mAdapter, wrapper);
        getMetaThreadsAdapter().setCounter(threadCounter);
        // The same counter instance feeds both lists, and both adapters are listed as its
        // observers.
        threadCounter.setObservers(Arrays.asList(mAdapter, getMetaThreadsAdapter()));
    }

    /**
     * Each call creates a thread-based accessor for the given folder id with a new
     * ThreadsManagerFactory.
     */
    private static HeadersAccessor createHeadersAccessor(MailboxFragment parent, Long folderId) {
        return new ThreadHeadersAccessor<>(parent, new ThreadsManagerFactory(), folderId);
    }

    @Override
    public void onControllerApplied() {
        // Base setup runs first, then the accessor reloads unconditionally, unlike the search
        // controller, which first checks for search text.
        super.onControllerApplied();
        getHeadersAccessor().refresh();
    }

    @Override
    public String getMailItemClickName() {
        // Label for item clicks from this list; the search list reports "MailClick" instead.
        return "ThreadClick";
    }

    /**
     * For each row, the decorator's custom id is the last message id of the thread at that adapter
     * position, not the position itself.
     */
    private CustomIdDecorator.Builder getThreadsAdapterDecorator(MailThreadAdapter adapter) {
        return new CustomIdDecorator.Builder<BaseMailMessagesAdapter.ItemHolder<MailThreadAdapter.ThreadCounterViewHolder, MailThreadRepresentation>, String>(adapter) {
            @Override
            public String getCustomId(int adapterPosition) {
                //noinspection unchecked
                return ((MailThreadAdapter) getAdapter()).getItem(adapterPosition).getLastMessageId();
            }
        };
    }

    @Override
    public MailViewFragment.HeaderInfo<?> getHeaderInfoFromItem(MailThreadRepresentation item) {
        // Each call wraps the given thread in a new ThreadHeaderInfo.
        return new ThreadHeaderInfo(item);
    }

    @Override
    public MailThreadAdapter getMailsAdapter() {
        return mAdapter;
    }

    @Override
    public void destroy() {
        // Adds nothing to the base teardown.
        super.destroy();
    }
}
