/*
 * Declares RequestInitiator as an enum with no constants.
 */
package ru.pelraro.mailbox.cmd.server;

public enum RequestInitiator {
}
