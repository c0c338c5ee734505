/*
 * Lets a plate show only while every condition holds. The conditions are checked in list order and
 * checking stops at the first that fails, so an empty list always passes.
 */
package ru.pelraro.mailbox.content.plates;

import android.content.Context;

import java.util.List;

import ru.pelraro.mailbox.content.Condition;

/**
 * Passes while all its conditions hold.
 */
public class ConditionRule implements ShowRule {
    private final List<Condition> mConditions;

    public ConditionRule(List<Condition> conditions) {
        mConditions = conditions;
    }

    @Override
    public boolean canBeShown(Context context) {
        for (Condition condition : mConditions) {
            if (!condition.holds(context)) {
                return false;
            }
        }
        return true;
    }
}
