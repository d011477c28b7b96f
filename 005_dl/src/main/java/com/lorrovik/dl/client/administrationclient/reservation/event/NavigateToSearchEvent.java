/*
 * Defines a payload-free JavaFX event and its NAVIGATE_TO_SEARCH type; the no-argument constructor
 * creates an event of that type, while the other constructors accept any event type.
 */
package com.lorrovik.dl.client.administrationclient.reservation.event;

import javafx.event.Event;
import javafx.event.EventTarget;
import javafx.event.EventType;

public class NavigateToSearchEvent extends Event {

	/**
	 * Its parent type is Event.ANY, so handlers registered for ANY also receive these events.
	 */
	public static final EventType<NavigateToSearchEvent> NAVIGATE_TO_SEARCH =
            new EventType<NavigateToSearchEvent>(Event.ANY, "NAVIGATE_TO_SEARCH");

    public NavigateToSearchEvent() {
        this(NAVIGATE_TO_SEARCH);
    }

    public NavigateToSearchEvent(EventType<? extends Event> eventType) {
        super(eventType);
    }
    
    public NavigateToSearchEvent(Object source, EventTarget target, EventType<? extends Event> eventType) {
        super(source, target, eventType);
    }
}
