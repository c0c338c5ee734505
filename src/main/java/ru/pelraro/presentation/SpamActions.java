/*
 * Declares three void operations: loading data, removing spam with a report flag, and hiding a
 * dialog.
 */
package ru.pelraro.presentation;

public interface SpamActions {
    void loadData();

    void removeSpam(boolean sendReport);

    void hideSpamDialog();
}
