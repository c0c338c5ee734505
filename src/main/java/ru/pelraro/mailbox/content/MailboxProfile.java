/*
 * Wraps an account login that is fixed when made and never changes.
 */
package ru.pelraro.mailbox.content;

public class MailboxProfile {
    private final String mLogin;

    public MailboxProfile(String login) {
        mLogin = login;
    }

    public String getLogin() {
        return mLogin;
    }
}
