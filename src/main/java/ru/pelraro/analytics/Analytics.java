/*
 * Declares an annotation type without elements; with no @Retention, it is kept in class files
 * only.
 */
package ru.pelraro.analytics;

public @interface Analytics {
}
