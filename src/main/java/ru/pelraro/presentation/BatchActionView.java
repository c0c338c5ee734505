package ru.pelraro.presentation;

/**
 * The spam dialog.
 */
public interface BatchActionView {
    void showSenderNames(String[] senderNames);

    void showSenderNamesError();

    void showMessagesCount(int messagesCount, int threadsCount);

    void showMessagesCountError();

    void dismiss();

    void onSpamRemoved();
}
