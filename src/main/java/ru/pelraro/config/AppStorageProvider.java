/*
 * Hands out Storage views for a plate and key. Persistent ones read and write a per-plate
 * SharedPreferences file. In-memory ones share a single map across every Storage this provider
 * creates, and it lasts only as long as the provider.
 */
package ru.pelraro.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Persistent storage in the app's SharedPreferences named after the plate, under names that
 * start with the key; in-memory storage in this provider.
 */
public class AppStorageProvider implements StorageProvider {
    private final Context mContext;
    private final Map<String, Long> mMemory = new HashMap<>();

    public AppStorageProvider(Context context) {
        mContext = context;
    }

    @Override
    public Storage getPersistentStorage(String plateId, final String key) {
        // Entry names are key + name with no separator, so key "ab" with name "c" and key "a" with
        // name "bc" both address entry "abc".
        final SharedPreferences preferences = mContext.getSharedPreferences("plate" + plateId, Context.MODE_PRIVATE);
        return new Storage() {
            @Override
            public long get(String name, long defaultValue) {
                return preferences.getLong(key + name, defaultValue);
            }

            @Override
            public void put(String name, long value) {
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so a following get already sees the value.
                preferences.edit().putLong(key + name, value).apply();
            }
        };
    }

    @Override
    public Storage getInMemoryStorage(String plateId, String key) {
        // The slashes keep the parts apart: plate "1", key "k" and name "n" give the map key
        // "1/k/n".
        final String prefix = plateId + "/" + key + "/";
        return new Storage() {
            @Override
            public long get(String name, long defaultValue) {
                Long value = mMemory.get(prefix + name);
                return value == null ? defaultValue : value;
            }

            @Override
            public void put(String name, long value) {
                mMemory.put(prefix + name, value);
            }
        };
    }
}
