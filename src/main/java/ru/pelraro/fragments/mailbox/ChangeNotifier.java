/*
 * Provides a ChangeNotifier, with createDefault as a factory for a plain instance.
 */
package ru.pelraro.fragments.mailbox;

public class ChangeNotifier {

    public static ChangeNotifier createDefault() {
        return new ChangeNotifier();
    }
}
