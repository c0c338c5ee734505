/*
 * Declares a listener with a single no-argument callback that returns nothing.
 */
package ru.pelraro.mailbox;

public interface ItemsObserver {
    void onItemsChanged();
}
