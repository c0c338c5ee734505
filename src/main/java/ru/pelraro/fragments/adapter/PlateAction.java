/*
 * Models a plate control as a type. Button carries an index, and PlateAdapter counts index 1 as
 * the right button. Close carries nothing.
 */
package ru.pelraro.fragments.adapter;

/**
 * What a plate's control does: one of its buttons, or closing it.
 */
public interface PlateAction {

    class Button implements PlateAction {
        private final int mIndex;

        public Button(int index) {
            mIndex = index;
        }

        public int getIndex() {
            return mIndex;
        }
    }

    class Close implements PlateAction {
    }
}
