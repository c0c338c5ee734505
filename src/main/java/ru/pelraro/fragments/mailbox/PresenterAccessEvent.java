/*
 * Serves as the base for work a presenter hands to a MailboxHost. The host calls access, and if
 * access throws, it calls onCancelled. The presenter field is transient, so an event restored from
 * serialized form has no presenter and getPresenterOrThrow fails.
 */
package ru.pelraro.fragments.mailbox;

import java.io.Serializable;

import ru.pelraro.mailbox.cmd.CommandResult;
import ru.pelraro.mailbox.content.AccessCallBackHolder;
import ru.pelraro.mailbox.content.AccessibilityException;

/**
 * Work a presenter asks the host to run; its results go back to the presenter.
 */
public abstract class PresenterAccessEvent<P> implements Serializable {
    private static final long serialVersionUID = 1L;

    private final transient P mPresenter;

    protected PresenterAccessEvent(P presenter) {
        mPresenter = presenter;
    }

    /**
     * Throws rather than returning null, so result handlers never receive a missing presenter.
     */
    public P getPresenterOrThrow() {
        if (mPresenter == null) {
            throw new IllegalStateException("The event has no presenter");
        }
        return mPresenter;
    }

    protected void handleEventResult(ResultHandler<P> handler) {
        // The handler runs only when the presenter is present; otherwise the IllegalStateException
        // propagates to the caller.
        handler.handle(getPresenterOrThrow());
    }

    public abstract void access(AccessCallBackHolder accessCallBackHolder) throws AccessibilityException;

    public abstract boolean onCancelled();

    /**
     * A command the event ran has finished; only events that run one act on it.
     */
    public void onComplete(P presenter, CommandResult result) {
    }

    public interface ResultHandler<P> {
        void handle(P presenter);
    }
}
