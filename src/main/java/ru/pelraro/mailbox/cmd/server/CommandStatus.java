/*
 * Declares a generic CommandStatus type with no members.
 */
package ru.pelraro.mailbox.cmd.server;

public class CommandStatus<T> {
}
