/*
 * Holds app-wide constants; only one limit is declared here.
 */
package ru.pelraro.mailapp;

public class AppConstants {
    /**
     * How many times a permission plate is shown in one version of the app.
     */
    public static final int MAX_IMPRESSIONS = 10;
}
