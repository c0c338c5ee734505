/*
 * Holds only a nested, empty generic callback interface, and no state.
 */
package ru.pelraro.mailbox.content.folders;

public class BaseMessagesController {

    /**
     * The screen a controller reports its refreshes to.
     */
    public interface OnRefreshControllerCallback<T> {
    }
}
