/*
 * Allows one plate a day among all plates given the same storage. An impression records today
 * under the shared key and also under this plate's own key, and canBeShown compares both with
 * today.
 */
package ru.pelraro.mailbox.content.plates;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import ru.pelraro.config.Storage;
import ru.pelraro.presentation.EventsAcceptor;
import ru.pelraro.utils.TimeUtils;

/**
 * On a day that one plate was shown, no other plate may show. The storage is shared by all plates.
 */
public class OnePlatePerDayRule implements ShowRule, EventsAcceptor {
    private static final String DAY = "day";
    private final String mPlateId;
    private final Storage mStorage;
    private final TimeUtils.TimeProvider mClock;

    public OnePlatePerDayRule(String plateId, Storage storage, TimeUtils.TimeProvider clock) {
        mPlateId = plateId;
        mStorage = storage;
        mClock = clock;
    }

    /**
     * Whole days since the epoch from the injected clock, so the day turns over at UTC midnight.
     */
    private long today() {
        return TimeUnit.MILLISECONDS.toDays(mClock.getCurrentTimeMillis());
    }

    @Override
    public boolean canBeShown(Context context) {
        // Passes when no plate was shown today, or when the plate shown today was this one, so
        // that plate may show again on the same day.
        return mStorage.get(DAY, -1) != today() || mStorage.get(DAY + mPlateId, -1) == today();
    }

    @Override
    public void accept(Event event) {
        if (event == Event.IMPRESSION) {
            mStorage.put(DAY, today());
            mStorage.put(DAY + mPlateId, today());
        }
    }
}
