/*
 * A checked exception for refused actions. serialVersionUID is fixed because exceptions are
 * Serializable.
 */
package ru.pelraro.mailbox.content;

/**
 * A check before an action failed; the message says which.
 */
public class AccessibilityException extends Exception {
    private static final long serialVersionUID = 1L;

    public AccessibilityException(String message) {
        super(message);
    }
}
