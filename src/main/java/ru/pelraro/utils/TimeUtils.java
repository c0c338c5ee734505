/*
 * Wraps the system clock in an overridable TimeProvider; PlateTest subclasses it to set the time.
 */
package ru.pelraro.utils;

public class TimeUtils {

    /**
     * The clock, so that a test can set the time.
     */
    public static class TimeProvider {
        public long getCurrentTimeMillis() {
            return System.currentTimeMillis();
        }
    }
}
