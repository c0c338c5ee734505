/*
 * Counts letters through the package-private addMessage. The count starts at zero and only grows.
 */
package ru.pelraro.mailbox.content;

/**
 * The letters of one thread within a folder; only their number is kept.
 */
public class MailThread {
    private int mActualMessagesCount;

    public int getActualMessagesCount() {
        return mActualMessagesCount;
    }

    void addMessage() {
        mActualMessagesCount++;
    }
}
