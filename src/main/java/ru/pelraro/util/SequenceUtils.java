/*
 * Numbers the days since the first call, storing that first day in the default shared preferences.
 */
package ru.pelraro.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.concurrent.TimeUnit;

public class SequenceUtils {
    private static final String FIRST_DAY = "first_day";

    /**
     * Days since the app first asked, so the first day is 0.
     */
    public static int getCurrentDay(Context context) {
        long today = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis());
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // Written only once. apply updates the in-memory preferences at once, and getLong falls
        // back to today anyway.
        if (!settings.contains(FIRST_DAY)) {
            settings.edit().putLong(FIRST_DAY, today).apply();
        }
        // With a stored first day of 100 and today at 102, this returns 2. Both values are UTC
        // epoch days.
        return (int) (today - settings.getLong(FIRST_DAY, today));
    }
}
