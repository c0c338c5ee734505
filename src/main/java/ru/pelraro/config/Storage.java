/*
 * Declares reads and writes of long values by name, with a default the caller chooses.
 */
package ru.pelraro.config;

/**
 * Named numbers that a plate's rules keep.
 */
public interface Storage {
    long get(String name, long defaultValue);

    void put(String name, long value);
}
