/*
 * Wraps a loaded header list so a Receiver can hand it to a MailItemsController.
 */
package ru.pelraro.fragments.mailbox;

import java.util.List;

import ru.pelraro.mailbox.content.MailItem;
import ru.pelraro.mailbox.content.folders.MailItemsController;

/**
 * A load of headers, on its way to the controller of the list.
 */
public class HeadersEvent<T> {
    private final List<T> mHeaders;

    public HeadersEvent(List<T> headers) {
        mHeaders = headers;
    }

    public static class Receiver<T extends MailItem> {
        private final MailItemsController<T> mController;

        public Receiver(MailItemsController<T> controller) {
            mController = controller;
        }

        public void receive(HeadersEvent<T> event) {
            // The nested class reads the outer event's private list directly and passes on that
            // same list object.
            mController.onHeadersLoaded(event.mHeaders);
        }
    }
}
