/*
 * Declares a fluent builder: each with and without method returns T, so calls chain up to
 * doAction.
 */
package ru.pelraro.mailbox.content;

import ru.pelraro.mailbox.cmd.CommandCompleteListener;
import ru.pelraro.mailbox.cmd.SingleCommandCallback;

/**
 * Collects the checks an action needs; doAction runs them, then the action.
 */
public interface ActionBuilder<T> {
    T withCustomProfile(MailboxProfile profile);

    T withoutAuthorizedAccessCheck();

    T withoutPinAccessCheck();

    T withAccessCallBack(AccessCallBackHolder holder);

    T withoutDataManagerCheck();

    T withFolderAccessCheck(long folderId);

    T withoutAllFoldersAccessCheck();

    T withPendingAccessCheck(long folderId);

    T withoutAccessCheck(long folderId);

    T withPermissionCheck(Permission permission);

    /**
     * Throws AccessibilityException when a check or the action refuses.
     */
    T doAction(AccessAction action) throws AccessibilityException;

    T withCompleteListener(CommandCompleteListener listener);

    T withSingleCommandCompleteListener(SingleCommandCallback listener);

    T withoutFolderResolveCheck(long folderId);

    /**
     * Declared beside doAction and throws the same exception.
     */
    void performChecks() throws AccessibilityException;

    interface AccessAction {
        /**
         * The action itself may refuse by throwing the same exception, which then leaves doAction.
         */
        void run() throws AccessibilityException;
    }
}
