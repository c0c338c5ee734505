/*
 * Stores an event count and lets each subclass decide in update when the count goes back to zero.
 * DatePeriod resets after a number of days, up to a limit of restarts. VersionPeriod resets
 * whenever the installed app version changes. Callers run update before get, as CounterRule does,
 * so the count read always belongs to the current period.
 */
package ru.pelraro.mailbox.content.plates;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.concurrent.TimeUnit;

import ru.pelraro.config.Storage;

/**
 * A count of events that starts again at zero when its period has passed.
 */
public abstract class Period {
    private static final String COUNT = "count";
    /**
     * Package-private so that subclasses keep their own keys, such as start and version, next to
     * the count in the same storage.
     */
    final Storage mStorage;

    Period(Storage storage) {
        mStorage = storage;
    }

    public int get() {
        return (int) mStorage.get(COUNT, 0);
    }

    void add() {
        mStorage.put(COUNT, get() + 1);
    }

    void restart() {
        mStorage.put(COUNT, 0);
    }

    /**
     * Starts the count again if the period has passed.
     */
    abstract void update(Context context);

    /**
     * A period of some days from its start.
     */
    public static class DatePeriod extends Period {
        private static final String START = "start";
        private static final String RESTARTS = "restarts";
        private final int mDays;
        private final int mMaxRestarts;

        /**
         * The count starts again each time the days have passed.
         */
        public DatePeriod(Storage storage, int days) {
            this(storage, days, Integer.MAX_VALUE);
        }

        /**
         * @param maxRestarts how often the count may start again; with 0 it is kept for good
         */
        public DatePeriod(Storage storage, int days, int maxRestarts) {
            super(storage);
            mDays = days;
            mMaxRestarts = maxRestarts;
        }

        @Override
        void update(Context context) {
            long now = System.currentTimeMillis();
            // -1 marks a period that has not started yet; the first update only records now as its
            // start.
            long start = mStorage.get(START, -1);
            long restarts = mStorage.get(RESTARTS, 0);
            if (start < 0) {
                mStorage.put(START, now);
            } else if (now - start >= TimeUnit.DAYS.toMillis(mDays) && restarts < mMaxRestarts) {
                // Reached when the days have passed and restarts is below the limit. With 1 day, a
                // start stored 86400000 ms ago qualifies: the count goes to 0, now becomes the
                // start and restarts rises by one. Once restarts reaches maxRestarts, the count is
                // never reset again.
                restart();
                mStorage.put(START, now);
                mStorage.put(RESTARTS, restarts + 1);
            }
        }
    }

    /**
     * A period that lasts while the app's version stays the same.
     */
    public static class VersionPeriod extends Period {
        private static final String VERSION = "version";

        public VersionPeriod(Storage storage) {
            super(storage);
        }

        @Override
        void update(Context context) {
            long version;
            try {
                version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
            // The first update finds no stored version, resets the count and stores the version.
            // After that, only a change of version resets it.
            if (mStorage.get(VERSION, -1) != version) {
                restart();
                mStorage.put(VERSION, version);
            }
        }
    }
}
