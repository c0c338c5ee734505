/*
 * An immutable folder row holding its id, name and protected flag, which
 * CommonDataManager.getFolder reads from the folder table.
 */
package ru.pelraro.mailbox.content;

import android.content.Context;

/**
 * A row of the folder table. A protected folder shows its letters only after an access check.
 */
public class MailBoxFolder {
    /**
     * Fixed ids that removeSpamMessages writes into a letter's folder_id: a letter moved to spam
     * gets 1, and one moved to trash gets 2. INBOX is also the starting current folder of the data
     * manager.
     */
    public static final long INBOX = 0;
    public static final long SPAM = 1;
    public static final long TRASH = 2;

    private final long mId;
    private final String mName;
    private final boolean mProtected;

    public MailBoxFolder(long id, String name, boolean isProtected) {
        mId = id;
        mName = name;
        mProtected = isProtected;
    }

    public long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public CharSequence getName(Context context) {
        // Gives the stored name, the same as getName().
        return mName;
    }

    public boolean isProtected() {
        return mProtected;
    }
}
