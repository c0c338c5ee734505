/*
 * Declares SelectMailContent with an empty ContentType enum.
 */
package ru.pelraro.mailbox.cmd.database;

public class SelectMailContent {

    public enum ContentType {
    }
}
