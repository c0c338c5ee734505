/*
 * Carries a message naming the missing folder id, for example "Folder 42 not found", and as an
 * AccessibilityException it reaches handlers of that type.
 */
package ru.pelraro.mailbox.content.impl;

import ru.pelraro.mailbox.content.AccessibilityException;

/**
 * A folder named by a check is not in the mailbox.
 */
public class FolderResolveException extends AccessibilityException {
    private static final long serialVersionUID = 1L;

    public FolderResolveException(long folderId) {
        super("Folder " + folderId + " not found");
    }
}
