/*
 * Builds a ShowDaysSequence from the given days and passes only when today's day number from
 * SequenceUtils.getCurrentDay has an index in it. getShowDaysSequence exposes the same object, so
 * callers can read today's place in the sequence.
 */
package ru.pelraro.mailbox.content.plates;

import android.content.Context;

import java.util.List;

import ru.pelraro.util.SequenceUtils;

/**
 * Passes on the days of its sequence, counted as SequenceUtils counts them.
 */
public class ShowDaysSequenceRule implements ShowRule {
    private final ShowDaysSequence mShowDaysSequence;

    public ShowDaysSequenceRule(List<Integer> days) {
        mShowDaysSequence = new ShowDaysSequence(days);
    }

    public ShowDaysSequence getShowDaysSequence() {
        return mShowDaysSequence;
    }

    @Override
    public boolean canBeShown(Context context) {
        return mShowDaysSequence.getIndexWithinSequence(SequenceUtils.getCurrentDay(context)) >= 0;
    }

    public static class ShowDaysSequence {
        private final List<Integer> mDays;

        ShowDaysSequence(List<Integer> days) {
            mDays = days;
        }

        /**
         * @return the day's place in the sequence, or -1 when it is not in it
         */
        public int getIndexWithinSequence(int day) {
            // Uses List.indexOf, so a day listed twice gives its first place. With [0, 3], day 3
            // gives 1 and day 2 gives -1.
            return mDays.indexOf(day);
        }
    }
}
