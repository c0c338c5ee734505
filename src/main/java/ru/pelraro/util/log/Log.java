/*
 * Builds a log whose tag is the owner's simple class name, without its package.
 */
package ru.pelraro.util.log;

/**
 * The log of one class, under its simple name as the tag.
 */
public class Log {
    private final String mTag;

    private Log(String tag) {
        mTag = tag;
    }

    public static Log getLog(Class<?> owner) {
        return new Log(owner.getSimpleName());
    }
}
