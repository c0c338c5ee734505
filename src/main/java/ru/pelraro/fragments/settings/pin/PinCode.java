/*
 * Declares a PinCode type with no fields or behaviour.
 */
package ru.pelraro.fragments.settings.pin;

public class PinCode {
}
