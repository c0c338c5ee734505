/*
 * Holds only the nested Entity enum that tags what kind of items a selection holds.
 */
package ru.pelraro.ctrl.dialogs;

public class EntityAction {

    /**
     * What the selected ids name.
     */
    public enum Entity {
        MESSAGE, THREAD
    }
}
