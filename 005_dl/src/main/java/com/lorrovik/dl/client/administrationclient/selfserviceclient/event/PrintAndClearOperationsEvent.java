/*
 * JavaFX event requesting that checkout or checkin operations be printed and cleared, with a flag
 * for printing a receipt. Both event types sit directly under Event.ANY, and the flag is set only
 * at construction.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.event;

import javafx.event.Event;
import javafx.event.EventType;

public class PrintAndClearOperationsEvent extends Event {

	boolean printReceipt;

	public static final EventType<PrintAndClearOperationsEvent> PRINT_AND_CLEAR_CHECKOUT_OPERATIONS = new EventType<>(ANY,
		"PRINT_AND_CLEAR_CHECKOUT_OPERATIONS");
	public static final EventType<PrintAndClearOperationsEvent> PRINT_AND_CLEAR_CHECKIN_OPERATIONS = new EventType<>(ANY,
		"PRINT_AND_CLEAR_CHECKIN_OPERATIONS");

	public PrintAndClearOperationsEvent(EventType<PrintAndClearOperationsEvent> eventType, boolean printReceipt) {
		super(eventType);
		this.printReceipt = printReceipt;
	}

	public boolean isPrintReceipt() {
		return printReceipt;
	}
}
