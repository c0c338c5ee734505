/*
 * Lets a mail list report row presses to its host.
 */
package ru.pelraro.fragments.mailbox;

public interface ControllerListener {
    /**
     * A row was pressed outside edit mode.
     */
    void onMailItemClick(String clickName, MailViewFragment.HeaderInfo<?> info);
}
