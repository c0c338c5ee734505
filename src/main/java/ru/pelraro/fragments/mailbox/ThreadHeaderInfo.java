/*
 * Names a thread for mail screens. MailboxFragment opens the thread screen only for this kind of
 * header.
 */
package ru.pelraro.fragments.mailbox;

import ru.pelraro.mailbox.content.MailThreadRepresentation;

public class ThreadHeaderInfo extends MailViewFragment.HeaderInfo<MailThreadRepresentation> {
    private final MailThreadRepresentation mRepresentation;

    public ThreadHeaderInfo(MailThreadRepresentation representation) {
        mRepresentation = representation;
    }

    @Override
    public String getMailMessageId() {
        // The thread's message id is that of its last message.
        return mRepresentation.getLastMessageId();
    }

    @Override
    public String getThreadId() {
        return mRepresentation.getId();
    }
}
