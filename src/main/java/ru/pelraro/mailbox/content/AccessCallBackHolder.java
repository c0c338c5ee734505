/*
 * Wraps the error delegate for actions that check access. The delegate is stored, and the callback
 * argument is not.
 */
package ru.pelraro.mailbox.content;

import ru.pelraro.mailbox.cmd.CommandCallback;

/**
 * Carries the delegate that hears of a failed access check to the action that runs the check.
 */
public class AccessCallBackHolder {
    private final AccessibilityErrorDelegate mErrorDelegate;

    /**
     * @param callback reserved for a command's result; no caller passes one
     */
    public AccessCallBackHolder(AccessibilityErrorDelegate errorDelegate, CommandCallback callback) {
        mErrorDelegate = errorDelegate;
    }

    public AccessibilityErrorDelegate getErrorDelegate() {
        // Returns the delegate as given, which may be null.
        return mErrorDelegate;
    }
}
