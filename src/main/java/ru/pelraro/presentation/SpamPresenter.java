/*
 * Drives the spam-removal dialog for a selection of messages or threads. loadData sends two events
 * through the host, one for sender names and one for total and unread counts. Each event looks up
 * the presenter and queries the data manager with the ids and entity kind from the edit
 * operation's editor factory, then routes success, failure or cancellation back to the view.
 * removeSpam runs the edit operation through the host and, when a report is wanted, also asks the
 * data manager to remove the messages as spam. A completed edit tells the view the spam was
 * removed; a cancelled one dismisses the dialog.
 */
package ru.pelraro.presentation;

import android.support.annotation.NonNull;

import ru.pelraro.ctrl.dialogs.EntityAction;
import ru.pelraro.fragments.mailbox.MailboxActions;
import ru.pelraro.fragments.mailbox.MailboxHost;
import ru.pelraro.fragments.mailbox.PresenterAccessEvent;
import ru.pelraro.mailbox.cmd.CommandResult;
import ru.pelraro.mailbox.content.AccessCallBackHolder;
import ru.pelraro.mailbox.content.AccessibilityErrorDelegate;
import ru.pelraro.mailbox.content.AccessibilityException;
import ru.pelraro.mailbox.content.DataManager;
import ru.pelraro.mailbox.content.EditorFactory;
import ru.pelraro.mailbox.content.impl.CommonDataManager;
import ru.pelraro.mailbox.content.impl.EditOperation;

public class SpamPresenter implements MailboxActions, SpamActions
{

	private final CommonDataManager dataManager;

	private final BatchActionView view;

	private final EditOperation editOperation;

	private final MailboxHost host;

	private final AccessibilityErrorDelegate errorDelegate;

	/**
	 * Passed to the count request and to spam removal, not to the sender-name request.
	 */
	private final boolean newslettersOnly;

	public SpamPresenter(CommonDataManager dataManager, BatchActionView view, EditOperation editOperation, MailboxHost host, AccessibilityErrorDelegate errorDelegate, boolean newslettersOnly)
	{
		this.dataManager = dataManager;
		this.view = view;
		this.editOperation = editOperation;
		this.host = host;
		this.errorDelegate = errorDelegate;
		this.newslettersOnly = newslettersOnly;
	}

	@Override
	public AccessibilityErrorDelegate createDelegate()
	{
		return errorDelegate;
	}

	@Override
	public MailboxHost getHost()
	{
		return host;
	}

	private CommonDataManager getDataManager()
	{
		return dataManager;
	}

	@Override
	public void loadData()
	{
		// The two requests report to separate view methods, so one can fail while the other still
		// shows its result.
		host.execute(new SenderNamesEvent(this, editOperation.getEditorFactory()));
		host.execute(new MessagesCountEvent(this, editOperation.getEditorFactory(), newslettersOnly));
	}

	private void showSenderNames(String[] senderNames)
	{
		view.showSenderNames(senderNames);
	}

	private void showSenderNamesError()
	{
		view.showSenderNamesError();
	}

	private void showMessagesCount(int messagesCount, int unreadCount)
	{
		view.showMessagesCount(messagesCount, unreadCount);
	}

	private void showMessagesCountError()
	{
		view.showMessagesCountError();
	}

	@Override
	public void removeSpam(boolean sendReport)
	{
		host.execute(new EditOperationEvent(this, editOperation));
		// The report call is made here, right after handing the edit to the host, not from the
		// edit's completion callback. The ids count as thread ids when the entity is THREAD.
		if (sendReport)
		{
			getDataManager().removeSpamMessages(editOperation.getEditorFactory().getIds(),
					editOperation.getEditorFactory().getEntity() == EntityAction.Entity.THREAD, newslettersOnly);
		}
	}

	@Override
	public void hideSpamDialog()
	{
		view.dismiss();
	}

	private void onEditCompleted()
	{
		view.onSpamRemoved();
	}

	private void onEditCancelled()
	{
		view.dismiss();
	}

	/**
	 * Requests the counts of all and of unread letters for the selected ids. The ids are treated
	 * as thread ids when the entity is THREAD.
	 */
	private static class MessagesCountEvent extends PresenterAccessEvent<SpamPresenter> implements DataManager.OnMessagesCountLoadListener
	{

		private static final long serialVersionUID = 4174572970421544716L;

		private final EditorFactory mEditorFactory;

		private final boolean mIsNewslettersOnly;

		private MessagesCountEvent(SpamPresenter presenter, EditorFactory editorFactory, boolean isNewslettersOnly)
		{
			super(presenter);
			mIsNewslettersOnly = isNewslettersOnly;
			mEditorFactory = editorFactory;
		}

		@Override
		public void access(AccessCallBackHolder accessCallBackHolder) throws AccessibilityException
		{
			SpamPresenter presenter = getPresenterOrThrow();
			presenter.getDataManager().getMessagesCount(accessCallBackHolder, mEditorFactory.getIds(),
					mEditorFactory.getEntity() == EntityAction.Entity.THREAD, mIsNewslettersOnly, this);
		}

		@Override
		public boolean onCancelled()
		{
			// A cancelled count load shows the same error as a failed one.
			handleEventResult(new ResultHandler<SpamPresenter>()
			{
				@Override
				public void handle(SpamPresenter presenter)
				{
					presenter.showMessagesCountError();
				}
			});
			return false;
		}

		@Override
		public void onMessagesCountLoaded(final int messagesCount, final int unreadCount)
		{
			// Results reach the presenter only through handleEventResult; the counts are final so
			// the anonymous handler can capture them.
			handleEventResult(new ResultHandler<SpamPresenter>()
			{
				@Override
				public void handle(SpamPresenter presenter)
				{
					presenter.showMessagesCount(messagesCount, unreadCount);
				}
			});
		}

		@Override
		public void onMessagesCountLoadFailed()
		{
			handleEventResult(new ResultHandler<SpamPresenter>()
			{
				@Override
				public void handle(SpamPresenter presenter)
				{
					presenter.showMessagesCountError();
				}
			});
		}
	}

	/**
	 * Loads sender names for the selected ids, treating them as thread ids when the entity is
	 * THREAD; unlike the count request it does not use the newsletters flag.
	 */
	private static class SenderNamesEvent extends PresenterAccessEvent<SpamPresenter> implements DataManager.OnSenderNamesLoadListener
	{

		private static final long serialVersionUID = 4174572970421544716L;

		private final EditorFactory mEditorFactory;

		private SenderNamesEvent(SpamPresenter presenter, EditorFactory editorFactory)
		{
			super(presenter);
			mEditorFactory = editorFactory;
		}

		@Override
		public void access(AccessCallBackHolder accessCallBackHolder) throws AccessibilityException
		{
			SpamPresenter presenter = getPresenterOrThrow();
			presenter.getDataManager().getSenderNamesByIds(accessCallBackHolder, mEditorFactory.getIds(),
					mEditorFactory.getEntity() == EntityAction.Entity.THREAD, this);
		}

		@Override
		public boolean onCancelled()
		{
			// Cancellation is shown as a sender-name error, the same as a failed load.
			handleEventResult(new ResultHandler<SpamPresenter>()
			{
				@Override
				public void handle(SpamPresenter presenter)
				{
					presenter.showSenderNamesError();
				}
			});
			return false;
		}

		@Override
		public void onSenderNamesLoaded(final String[] senderNames)
		{
			handleEventResult(new ResultHandler<SpamPresenter>()
			{
				@Override
				public void handle(SpamPresenter presenter)
				{
					presenter.showSenderNames(senderNames);
				}
			});
		}

		@Override
		public void onSenderNamesLoadFailed()
		{
			handleEventResult(new ResultHandler<SpamPresenter>()
			{
				@Override
				public void handle(SpamPresenter presenter)
				{
					presenter.showSenderNamesError();
				}
			});
		}
	}

	/**
	 * Executes the edit operation against the presenter's data manager with this event as the
	 * callback. Completion calls onEditCompleted on the presenter it receives; cancellation goes
	 * through handleEventResult and dismisses the dialog.
	 */
	private static class EditOperationEvent extends PresenterAccessEvent<SpamPresenter>
	{

		private static final long serialVersionUID = 4174572970421544716L;

		private final EditOperation mOperation;

		private EditOperationEvent(SpamPresenter presenter, EditOperation operation)
		{
			super(presenter);
			mOperation = operation;
		}

		@Override
		public void access(AccessCallBackHolder accessCallBackHolder) throws AccessibilityException
		{
			SpamPresenter presenter = getPresenterOrThrow();
			mOperation.execute(presenter.getDataManager(), this, accessCallBackHolder);
		}

		@Override
		public void onComplete(@NonNull SpamPresenter presenter, CommandResult cmd)
		{
			presenter.onEditCompleted();
		}

		@Override
		public boolean onCancelled()
		{
			handleEventResult(new ResultHandler<SpamPresenter>()
			{
				@Override
				public void handle(SpamPresenter presenter)
				{
					presenter.onEditCancelled();
				}
			});
			return false;
		}
	}
}
