/*
 * An immutable pair of name and address, whose concise form prefers the name.
 */
package ru.pelraro.mailbox.content;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

/**
 * A letter's sender: the name and the address it came from.
 */
public class MailAddress {
    private final String mName;
    private final String mEmail;

    public MailAddress(String name, String email) {
        mName = name;
        mEmail = email;
    }

    public String getName() {
        return mName;
    }

    public String getEmail() {
        return mEmail;
    }

    public List<String> getEmails() {
        // Returns a one-element list that cannot be changed.
        return Collections.singletonList(mEmail);
    }

    public String getAddrsConcise(Context context) {
        // Falls back to the address when the name is null or empty. The result depends only on the
        // two fields.
        return TextUtils.isEmpty(mName) ? mEmail : mName;
    }
}
