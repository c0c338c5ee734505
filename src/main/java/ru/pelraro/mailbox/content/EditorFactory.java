/*
 * Keeps the ids array and the entity kind as given. getIds returns that same array, so a change to
 * it shows in every holder.
 */
package ru.pelraro.mailbox.content;

import ru.pelraro.ctrl.dialogs.EntityAction;

/**
 * The selection an edit acts on: letter ids, or thread ids.
 */
public class EditorFactory {
    private final String[] mIds;
    private final EntityAction.Entity mEntity;

    public EditorFactory(String[] ids, EntityAction.Entity entity) {
        mIds = ids;
        mEntity = entity;
    }

    public String[] getIds() {
        return mIds;
    }

    public EntityAction.Entity getEntity() {
        return mEntity;
    }
}
