/*
 * Checks one rule. holds looks up the current value for the key through PermissionMapper and lets
 * the clause compare it with the expected value.
 */
package ru.pelraro.mailbox.content;

import android.content.Context;

import ru.pelraro.mailapp.markdown.conditions.PermissionMapper;

/**
 * Compares the value of a condition key with a given value.
 */
public class Condition {
    private final String mKey;
    private final Clause mClause;
    private final String mValue;

    public Condition(String key, Clause clause, String value) {
        mKey = key;
        mClause = clause;
        mValue = value;
    }

    public boolean holds(Context context) {
        // The value is looked up again on every call, so the result follows the current state
        // rather than the state when the condition was made.
        return mClause.holds(PermissionMapper.getValue(context, mKey), mValue);
    }

    public enum Clause {
        EQUAL;

        boolean holds(String actual, String expected) {
            // Calls equals on the expected value, so a null actual value gives false. For example,
            // actual "x" and expected "x" holds, while actual null and expected "x" does not.
            return expected.equals(actual);
        }
    }
}
