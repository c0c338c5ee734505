/*
 * Reacts to a plate's visibility check and to its left, right and close buttons.
 */
package ru.pelraro.presentation;

public interface PlatePresenter {
    void checkVisibility();

    void onLeftAction();

    void onRightAction();

    void onClose();
}
