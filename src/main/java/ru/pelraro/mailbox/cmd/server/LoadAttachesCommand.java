/*
 * Declares LoadAttachesCommand holding an empty Progress type.
 */
package ru.pelraro.mailbox.cmd.server;

public class LoadAttachesCommand {

    public static class Progress {
    }
}
