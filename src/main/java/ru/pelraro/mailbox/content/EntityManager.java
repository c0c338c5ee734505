/*
 * The implementations in CommonDataManager run a new query on every load call.
 */
package ru.pelraro.mailbox.content;

import java.util.List;

/**
 * Loads the entities that a key names, from the app's database.
 */
public interface EntityManager<E, K> {
    List<E> load(K key);
}
