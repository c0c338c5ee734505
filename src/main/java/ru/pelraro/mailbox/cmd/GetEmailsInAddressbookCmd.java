/*
 * Declares an address book command holding an empty ProgressData type.
 */
package ru.pelraro.mailbox.cmd;

public class GetEmailsInAddressbookCmd {

    public static class ProgressData {
    }
}
