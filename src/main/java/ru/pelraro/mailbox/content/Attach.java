/*
 * An empty type with no state; the data manager's attachment calls take it.
 */
package ru.pelraro.mailbox.content;

public class Attach {
}
