/*
 * Declares the single callback through which a refusal reaches the user.
 */
package ru.pelraro.mailbox.content;

/**
 * Shows the user why an action was refused.
 */
public interface AccessibilityErrorDelegate {
    void onAccessibilityError(AccessibilityException e);
}
