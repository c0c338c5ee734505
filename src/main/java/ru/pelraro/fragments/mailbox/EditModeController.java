/*
 * Tracks selected row ids and reports every change through a callback. The list counts as in edit
 * mode exactly while the set is non-empty.
 */
package ru.pelraro.fragments.mailbox;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The selected rows of a list, by id. The list is in edit mode while any row is selected.
 */
public class EditModeController {
    /**
     * LinkedHashSet keeps ids in selection order, and getSelectedIds returns them in that order.
     */
    private final Set<String> mSelected = new LinkedHashSet<>();
    private final Runnable mOnChange;

    public EditModeController(Runnable onChange) {
        mOnChange = onChange;
    }

    public boolean isEditMode() {
        return !mSelected.isEmpty();
    }

    public boolean isSelected(String id) {
        return mSelected.contains(id);
    }

    public void toggle(String id) {
        // remove returns false when the id was absent, so one call flips it. For example, toggling
        // a, then b, then a leaves only b selected.
        if (!mSelected.remove(id)) {
            mSelected.add(id);
        }
        // The callback runs on every toggle and clear, even when clearing an empty set.
        mOnChange.run();
    }

    public String[] getSelectedIds() {
        return mSelected.toArray(new String[0]);
    }

    public void clear() {
        mSelected.clear();
        mOnChange.run();
    }
}
