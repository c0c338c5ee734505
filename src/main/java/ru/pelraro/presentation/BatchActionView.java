/*
 * What a presenter tells the spam dialog: sender names and message counts or their load errors,
 * dismissal, and that spam was removed.
 */
package ru.pelraro.presentation;

/**
 * The spam dialog.
 */
public interface BatchActionView {
    void showSenderNames(String[] senderNames);

    void showSenderNamesError();

    void showMessagesCount(int messagesCount, int unreadCount);

    void showMessagesCountError();

    void dismiss();

    void onSpamRemoved();
}
