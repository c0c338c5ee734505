/*
 * Declares ThreadsHelper with an empty ThreadsOptionListener interface.
 */
package ru.pelraro.helpers;

public class ThreadsHelper {

    public interface ThreadsOptionListener {
    }
}
