/*
 * Turns analytics events into info-level log lines, one line for each logEvent call.
 */
package ru.pelraro.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics service, which is not part of this app: an event that would be sent
 * is written to the log under the tag "Analytics", with its values.
 */
public class AnalyticsTracker {

    /**
     * Ignores the context and returns a new instance each time; trackers hold no state, so every
     * instance behaves alike.
     */
    public static AnalyticsTracker from(Context context) {
        return new AnalyticsTracker();
    }

    public void logEvent(String name, Map<String, String> values) {
        Log.i("Analytics", name + " " + values);
    }
}
