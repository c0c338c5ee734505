/*
 * Builds a thread row from letters fed in newest first. The first letter becomes the
 * representative whose subject, snippet, date, folder and sender are shown. Every letter adds to
 * the count and to the unread and flagged flags.
 */
package ru.pelraro.mailbox.content;

/**
 * A thread as the list shows it: its newest letter, and unread or flagged when any of its letters
 * is. Letters are added newest first.
 */
public class MailThreadRepresentation implements MailItem {
    private final MailMessage mLastMessage;
    private final MailThread mMailThread = new MailThread();
    private boolean mUnread;
    private boolean mFlagged;

    public MailThreadRepresentation(MailMessage lastMessage) {
        mLastMessage = lastMessage;
        // Counts the representative itself, so a new thread starts at one. Passing the same letter
        // to addMessage again would count it twice.
        addMessage(lastMessage);
    }

    public void addMessage(MailMessage message) {
        mMailThread.addMessage();
        // Or-assignment keeps a flag once it is set: letters that are read, then unread, then read
        // give unread true.
        mUnread |= message.isUnread();
        mFlagged |= message.isFlagged();
    }

    public String getLastMessageId() {
        return mLastMessage.getId();
    }

    @Override
    public String getId() {
        // Gives the thread id, not the letter id. getLastMessageId gives the letter id.
        return mLastMessage.getThreadId();
    }

    public MailThread getMailThread() {
        return mMailThread;
    }

    public boolean isUnread() {
        return mUnread;
    }

    public boolean isFlagged() {
        return mFlagged;
    }

    @Override
    public String getSubject() {
        return mLastMessage.getSubject();
    }

    @Override
    public String getSnippet() {
        return mLastMessage.getSnippet();
    }

    @Override
    public long getDate() {
        return mLastMessage.getDate();
    }

    @Override
    public long getFolderId() {
        return mLastMessage.getFolderId();
    }

    @Override
    public MailAddress getParsedFrom() {
        return mLastMessage.getParsedFrom();
    }
}
