/*
 * Groups plate-related label types; only Key is declared.
 */
package ru.pelraro.fragments.adapter;

public class PlateLabel {

    /**
     * The name under which analytics knows a plate.
     */
    public static class Key {
        /**
         * The key text is returned unchanged by toString, so the key can be used wherever a string
         * is built.
         */
        private final String mKey;

        public Key(String key) {
            mKey = key;
        }

        @Override
        public String toString() {
            return mKey;
        }
    }
}
