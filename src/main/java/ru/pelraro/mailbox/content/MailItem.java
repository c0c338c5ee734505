/*
 * A common read-only view of a row, so one adapter can list single letters and threads alike.
 * MailMessage and MailThreadRepresentation implement it.
 */
package ru.pelraro.mailbox.content;

/**
 * What a row of the mail list shows: a letter, or a thread through its newest letter.
 */
public interface MailItem {
    /**
     * A letter's id, or a thread's.
     */
    String getId();

    String getSubject();

    String getSnippet();

    long getDate();

    long getFolderId();

    MailAddress getParsedFrom();
}
