/*
 * Declares ChangeAvatarCommand holding an empty Progress type.
 */
package ru.pelraro.mailbox.cmd.server;

public class ChangeAvatarCommand {

    public static class Progress {
    }
}
