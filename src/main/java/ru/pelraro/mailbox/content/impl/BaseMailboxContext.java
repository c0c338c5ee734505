/*
 * Returns the profile given at construction, which may be null. CommonDataManager builds a new one
 * on every getMailboxContext call.
 */
package ru.pelraro.mailbox.content.impl;

import ru.pelraro.mailbox.content.MailboxContext;
import ru.pelraro.mailbox.content.MailboxProfile;

public class BaseMailboxContext implements MailboxContext {
    private final MailboxProfile mProfile;

    public BaseMailboxContext(MailboxProfile profile) {
        mProfile = profile;
    }

    @Override
    public MailboxProfile getProfile() {
        return mProfile;
    }
}
