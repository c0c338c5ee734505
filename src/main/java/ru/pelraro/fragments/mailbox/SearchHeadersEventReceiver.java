/*
 * Declares a receiver for search lists that adds nothing, so events reach onHeadersLoaded
 * unchanged.
 */
package ru.pelraro.fragments.mailbox;

import ru.pelraro.mailbox.content.MailItem;
import ru.pelraro.mailbox.content.folders.MailItemsController;

public class SearchHeadersEventReceiver<T extends MailItem> extends HeadersEvent.Receiver<T> {

    public SearchHeadersEventReceiver(MailItemsController<T> controller) {
        super(controller);
    }
}
