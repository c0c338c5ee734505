/*
 * A single method that builds a PlateViewModel from a Plate, its PlatePresenter and an Android
 * Context.
 */
package ru.pelraro.presentation;

import android.content.Context;

public interface ViewModelMapper {
    PlateViewModel map(Plate plate, PlatePresenter presenter, Context context);
}
