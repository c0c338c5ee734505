/*
 * Copies one cursor row into immutable fields, and the getters only return them. The thread id
 * lets the threads loader group letters.
 */
package ru.pelraro.mailbox.content;

import android.database.Cursor;

/**
 * One letter, read from a row of the letter table in the order of MailDatabase.LETTER_COLUMNS.
 */
public class MailMessage implements MailItem {
    private final String mId;
    private final long mFolderId;
    private final String mThreadId;
    private final MailAddress mFrom;
    private final String mSubject;
    private final String mSnippet;
    private final long mDate;
    private final boolean mUnread;
    private final boolean mFlagged;

    /**
     * Reads the current row by position and never moves the cursor, so the caller must already
     * have moved it onto a row. Columns 3 and 4 become the sender's name and address.
     */
    public MailMessage(Cursor cursor) {
        mId = cursor.getString(0);
        mFolderId = cursor.getLong(1);
        mThreadId = cursor.getString(2);
        mFrom = new MailAddress(cursor.getString(3), cursor.getString(4));
        mSubject = cursor.getString(5);
        mSnippet = cursor.getString(6);
        mDate = cursor.getLong(7);
        // Stored as integers: any non-zero value means unread, and the same holds for flagged
        // below.
        mUnread = cursor.getInt(8) != 0;
        mFlagged = cursor.getInt(9) != 0;
    }

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public long getFolderId() {
        return mFolderId;
    }

    /**
     * Not part of MailItem; CommonDataManager groups letters into threads by it.
     */
    public String getThreadId() {
        return mThreadId;
    }

    @Override
    public MailAddress getParsedFrom() {
        return mFrom;
    }

    @Override
    public String getSubject() {
        return mSubject;
    }

    @Override
    public String getSnippet() {
        return mSnippet;
    }

    @Override
    public long getDate() {
        return mDate;
    }

    public boolean isUnread() {
        return mUnread;
    }

    public boolean isFlagged() {
        return mFlagged;
    }
}
