/*
 * Maps each Permission constant to a condition key, and answers a key's value by checking the
 * permission at the moment of the call.
 */
package ru.pelraro.mailapp.markdown.conditions;

import android.content.Context;

import ru.pelraro.mailbox.content.Permission;

/**
 * Condition keys for permissions: a key's value is "true" while the permission is granted,
 * "false" while not.
 */
public class PermissionMapper {
    private static final String PREFIX = "permission.";

    public static String toConditionKey(Permission permission) {
        // For example, a constant named X gives the key permission.X.
        return PREFIX + permission.name();
    }

    /**
     * The value of a permission's key, or null for any other key.
     */
    public static String getValue(Context context, String key) {
        // Scans all constants in turn; the value is computed fresh on every call, never cached.
        for (Permission permission : Permission.values()) {
            if (toConditionKey(permission).equals(key)) {
                return String.valueOf(permission.isGranted(context));
            }
        }
        return null;
    }
}
