/*
 * A JavaFX event carrying the loaner-group tree item it concerns, so handlers of its add and
 * delete event types can read which item was selected.
 */
package com.lorrovik.dl.client.administrationclient.loanergroup.event;

import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;

import javafx.event.Event;
import javafx.event.EventType;
import javafx.scene.control.TreeItem;

/**
 * Event associated with loaners group structure item
 */
public class LoanerGroupItemEvent extends Event {

    /**
     * Both types are subtypes of Event.ANY, so a handler registered for ANY also receives these
     * events.
     */
    public static final EventType<LoanerGroupItemEvent> ADD_LOANER_GROUP_EVENT_TYPE = new EventType<>(ANY, "ADD_LOANER_GROUP_EVENT");
    public static final EventType<LoanerGroupItemEvent> DELETE_LOANER_GROUP_EVENT_TYPE = new EventType<>(ANY, "DELETE_LOANER_GROUP_EVENT");

    /**
     * Stored as passed to the constructor without a null check, so it may be null.
     */
    private TreeItem<LoanerGroupEntity> loanerGroupItemSelected;

    public LoanerGroupItemEvent(EventType<LoanerGroupItemEvent> eventType, TreeItem<LoanerGroupEntity> loanerGroupEntitySelected) {
        super(eventType);
        loanerGroupItemSelected = loanerGroupEntitySelected;
    }

    public TreeItem<LoanerGroupEntity> getLoanerGroupItemSelected() {
        return loanerGroupItemSelected;
    }
}
