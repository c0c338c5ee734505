/*
 * Shows a plate from a PlateViewModel, or hides it.
 */
package ru.pelraro.presentation;

public interface PlateView {
    void showPlate(PlateViewModel model);

    void hidePlate();
}
