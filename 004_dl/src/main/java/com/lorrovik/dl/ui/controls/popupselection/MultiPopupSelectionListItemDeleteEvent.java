/*
 * Event carrying the UIElement whose row was deleted; a list cell hands it to its delete handler
 * instead of removing the row itself.
 */
package com.lorrovik.dl.ui.controls.popupselection;

import com.lorrovik.dl.api.UIElement;

import javafx.event.Event;
import javafx.event.EventType;

public class MultiPopupSelectionListItemDeleteEvent<T extends UIElement> extends Event {
    
    /**
     * Declared as a subtype of Event.ANY.
     */
    public static final EventType<MultiPopupSelectionListItemDeleteEvent> LIST_ITEM_DELETED_EVENT = new EventType<>(ANY, "LIST_ITEM_DELETED_EVENT");
    
    private T                                                                    item;
    
    /**
     * Leaves the item null.
     */
    public MultiPopupSelectionListItemDeleteEvent(EventType<? extends Event> eventType) {
        super(eventType);
    }
    
    public MultiPopupSelectionListItemDeleteEvent(final T item) {
        this(LIST_ITEM_DELETED_EVENT);
        this.item = item;
    }
    
    public T getItem() {
        return item;
    }
}
