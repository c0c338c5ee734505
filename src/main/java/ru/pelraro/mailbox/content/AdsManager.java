/*
 * Writes ad statistic urls to the log. tracker wraps a plate's statistics, showOnScroll sets the
 * event name, and requestSync logs one line per url. Call showOnScroll first, or the event is
 * logged as null.
 */
package ru.pelraro.mailbox.content;

import android.util.Log;

import java.util.List;

/**
 * Stand-in for the ads service, which is not part of this app: the statistic urls it would call
 * are written to the log under the tag "Ads", with the event.
 */
public class AdsManager {

    public Tracker tracker(List<AdsStatistic> statistics) {
        // Each call makes a new tracker, so an event set on one tracker never reaches another.
        return new Tracker(statistics);
    }

    public static class Tracker {
        private final List<AdsStatistic> mStatistics;
        private String mEvent;

        Tracker(List<AdsStatistic> statistics) {
            mStatistics = statistics;
        }

        public Tracker showOnScroll() {
            // Returns the same tracker, so the event and requestSync can be chained in one
            // expression.
            mEvent = "showOnScroll";
            return this;
        }

        public void requestSync() {
            // An empty statistics list logs nothing, and each line is the event name, a space,
            // then the url.
            for (AdsStatistic statistic : mStatistics) {
                Log.i("Ads", mEvent + " " + statistic.getUrl());
            }
        }
    }
}
