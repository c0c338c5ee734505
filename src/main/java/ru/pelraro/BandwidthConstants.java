/*
 * Declares a public class with no fields or methods.
 */
package ru.pelraro;

public class BandwidthConstants {
}
