/*
 * Three loaner status output actions: print, HTML export and receipt print. Each has one event
 * type and one shared event instance. The constructor is private, so those three instances are the
 * only ones.
 */
package com.lorrovik.dl.client.administrationclient.loaner.event;

import javafx.event.Event;
import javafx.event.EventType;

public class PrintLoanerStatusEvent extends Event {

    /**
     * Each type is a direct child of Event.ANY, so a handler for ANY receives all three. A second
     * type with the same name under the same supertype makes JavaFX throw
     * IllegalArgumentException.
     */
    public static final EventType<PrintLoanerStatusEvent> PRINT_LOANER_STATUS =
            new EventType<>(Event.ANY, "PRINT_LOANER_STATUS");

    public static final EventType<PrintLoanerStatusEvent> EXPORT_LOANER_STATUS_HTML =
            new EventType<>(Event.ANY, "EXPORT_LOANER_STATUS_HTML");

    public static final EventType<PrintLoanerStatusEvent> PRINT_LOANER_STATUS_RECEIPT =
            new EventType<>(Event.ANY, "PRINT_LOANER_STATUS_RECEIPT");

    /**
     * Shared instances that are fired as they are, so no event carries its own data.
     */
    public static final PrintLoanerStatusEvent PRINT_LOANER_EVENT =
            new PrintLoanerStatusEvent(PRINT_LOANER_STATUS);
    public static final PrintLoanerStatusEvent EXPORT_LOANER_EVENT =
            new PrintLoanerStatusEvent(EXPORT_LOANER_STATUS_HTML);
    public static final PrintLoanerStatusEvent PRINT_LOANER_RECEIPT_EVENT =
            new PrintLoanerStatusEvent(PRINT_LOANER_STATUS_RECEIPT);

    /**
     * @param eventType   the object that describes the event type of this event
     */
    private PrintLoanerStatusEvent(EventType<? extends Event> eventType) {
        super(eventType);
    }

}
