/*
 * Builds a ContentValues holding only folder_id, passes it with the editor factory's ids to the
 * data manager's update, and then reports completion to the event. Completion runs only after
 * update returns, so an AccessibilityException from update leaves the event uncompleted.
 */
package ru.pelraro.mailbox.content.impl;

import android.content.ContentValues;

import ru.pelraro.ctrl.dialogs.EntityAction;
import ru.pelraro.fragments.mailbox.PresenterAccessEvent;
import ru.pelraro.mailbox.content.AccessCallBackHolder;
import ru.pelraro.mailbox.content.AccessibilityException;
import ru.pelraro.mailbox.content.EditorFactory;

/**
 * Moves the selected letters, or all letters of the selected threads, to a folder, then completes
 * the event. The move has no result beyond its completion.
 */
public class EditOperation {
    private final EditorFactory mEditorFactory;
    private final long mFolderId;

    public EditOperation(EditorFactory editorFactory, long folderId) {
        mEditorFactory = editorFactory;
        mFolderId = folderId;
    }

    public EditorFactory getEditorFactory() {
        return mEditorFactory;
    }

    public <P> void execute(CommonDataManager dataManager, PresenterAccessEvent<P> event, AccessCallBackHolder holder)
            throws AccessibilityException {
        ContentValues values = new ContentValues();
        values.put("folder_id", mFolderId);
        // The flag is true only for THREAD entities, so the ids are read as thread ids; the target
        // folder id is passed again alongside the values.
        dataManager.update(holder, mEditorFactory.getIds(), mEditorFactory.getEntity() == EntityAction.Entity.THREAD,
                values, mFolderId);
        event.onComplete(event.getPresenterOrThrow(), null);
    }
}
