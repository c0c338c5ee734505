/*
 * Declares an empty interface for undo control.
 */
package ru.pelraro.mailbox.cmd;

public interface UndoController {
}
