/*
 * Maps each permission that the plates ask for to its Android name, and checks it at runtime.
 */
package ru.pelraro.mailbox.content;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public enum Permission {
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE),
    READ_CONTACTS(Manifest.permission.READ_CONTACTS);

    private final String mName;

    Permission(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public boolean isGranted(Context context) {
        // True only for PERMISSION_GRANTED; any other result counts as not granted.
        return context.checkSelfPermission(mName) == PackageManager.PERMISSION_GRANTED;
    }
}
