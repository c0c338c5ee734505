/*
 * Declares an interface with no methods to implement.
 */
package ru.pelraro.analytics;

public interface AnalyticsContext {
}
