/*
 * Declares an empty PinStorage interface with no methods.
 */
package ru.pelraro.fragments.settings.pin;

public interface PinStorage {
}
