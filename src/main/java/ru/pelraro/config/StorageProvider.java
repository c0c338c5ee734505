/*
 * Declares how a plate's rules obtain a Storage for one key, choosing persistent or in-memory
 * lifetime.
 */
package ru.pelraro.config;

/**
 * The storage of one key of one plate: persistent, or kept only while the app runs.
 */
public interface StorageProvider {
    Storage getPersistentStorage(String plateId, String key);

    Storage getInMemoryStorage(String plateId, String key);
}
