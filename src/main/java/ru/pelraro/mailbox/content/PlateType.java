/*
 * Lists the plate kinds. Each kind carries a fixed key, which PredefinedLegacyPlate also uses to
 * build its label.
 */
package ru.pelraro.mailbox.content;

public enum PlateType {
    PERMISSION_CONTACTS("contacts"), PERMISSION_EXTERNAL_STORAGE("storage"), CUSTOM("custom");

    private final String mPrefKey;

    PlateType(String prefKey) {
        mPrefKey = prefKey;
    }

    /**
     * The name that the storage of this type's counters is kept under.
     */
    public String getPrefKey() {
        return mPrefKey;
    }
}
