/*
 * Keeps a count of one kind of event in a Period and passes while that count lies between start
 * and end, both inclusive. accept adds matching events as they happen. canBeShown first lets the
 * period reset an expired count, then counts a pending launch, then compares.
 */
package ru.pelraro.mailbox.content.plates;

import android.content.Context;

import ru.pelraro.config.Storage;
import ru.pelraro.presentation.EventsAcceptor;

/**
 * Passes while the count of its event in the current period lies between start and end.
 */
public class CounterRule implements ShowRule, EventsAcceptor {
    private static final String COUNTED = "counted";
    private final int mStart;
    private final int mEnd;
    private final Event mEvent;
    private final Period mPeriod;
    private final Storage mInMemoryStorage;

    public CounterRule(int start, int end, Event event, Period period, Storage inMemoryStorage) {
        mStart = start;
        mEnd = end;
        mEvent = event;
        mPeriod = period;
        mInMemoryStorage = inMemoryStorage;
    }

    public Event getEvent() {
        return mEvent;
    }

    public Period getPeriod() {
        return mPeriod;
    }

    @Override
    public boolean canBeShown(Context context) {
        mPeriod.update(context);
        // A launch counts once while the app runs; the in-memory storage remembers that it did.
        if (mEvent == Event.LAUNCH && mInMemoryStorage.get(COUNTED, 0) == 0) {
            mInMemoryStorage.put(COUNTED, 1);
            mPeriod.add();
        }
        int count = mPeriod.get();
        // With start 1 and end 2, counts 0 and 3 refuse while counts 1 and 2 pass.
        return count >= mStart && count <= mEnd;
    }

    @Override
    public void accept(Event event) {
        if (event == mEvent) {
            mPeriod.add();
        }
    }
}
