/*
 * Event type, a direct subtype of Event.ANY, for navigating to a tab; instances carry no further
 * data.
 */
package com.lorrovik.dl.ui.controls.tabpane;

import javafx.event.Event;
import javafx.event.EventType;

public class NavigationToTabEvent extends Event {
    public static final EventType ACTION = new EventType(Event.ANY, "FBSTAB_NAVIGATION_TO");

    public NavigationToTabEvent() {
        super(ACTION);
    }
}
