/*
 * Holds only a nested checked exception that carries no extra data.
 */
package ru.pelraro.mailbox.content;

public class AuthAccess {

    public static class AuthAccessException extends Exception {
    }
}
