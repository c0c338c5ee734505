/*
 * Opens the SQLite database mail.db at schema version 1. The first time the file is created,
 * onCreate builds the folder and letter tables and adds the three standard folders. Other code
 * reaches the tables through the FOLDER and LETTER names and reads letters with LETTER_COLUMNS.
 */
package ru.pelraro.mailbox.content.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's own store of folders and letters. A thread is the letters of one folder that share a
 * thread id.
 */
public class MailDatabase extends SQLiteOpenHelper {
    public static final String FOLDER = "folder";
    public static final String LETTER = "letter";
    /**
     * Listed in the same order as the letter table declares its columns in onCreate.
     */
    public static final String[] LETTER_COLUMNS = {"_id", "folder_id", "thread_id", "sender_name",
            "sender_email", "subject", "snippet", "date", "unread", "flagged"};

    public MailDatabase(Context context) {
        super(context, "mail.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE folder (_id INTEGER PRIMARY KEY, name TEXT NOT NULL,"
                + " protected INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE letter (_id TEXT PRIMARY KEY, folder_id INTEGER NOT NULL,"
                + " thread_id TEXT NOT NULL, sender_name TEXT, sender_email TEXT, subject TEXT,"
                + " snippet TEXT, date INTEGER NOT NULL, unread INTEGER NOT NULL DEFAULT 0,"
                + " flagged INTEGER NOT NULL DEFAULT 0)");
        // Fixed ids 0, 1 and 2 let code and tests refer to Inbox, Spam and Trash directly. Each
        // row takes protected's default of 0.
        db.execSQL("INSERT INTO folder (_id, name) VALUES (0, 'Inbox'), (1, 'Spam'), (2, 'Trash')");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
