/*
 * Declares a FilterParameters type with no fields or behaviour.
 */
package ru.pelraro.fragments.mailbox;

public class FilterParameters {
}
