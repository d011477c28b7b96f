/*
 * Event of type ACTION carrying one changed table item and a flag telling whether the sliding pane
 * is visible. Both values are fixed when the event is built.
 */
package com.lorrovik.dl.administrationclient.customtable;

import javafx.event.Event;
import javafx.event.EventType;

/**
 * Event carrying a changed table item and whether the sliding pane is visible
 *
 */
public class TableItemForSlidingPaneChangedEvent<T> extends Event {
	/**
	 * Handlers subscribe with this type, a direct subtype of Event.ANY.
	 */
	public static final EventType<TableItemForSlidingPaneChangedEvent> ACTION = new EventType(ANY, "TABLE_ITEM_FOR_SLIDING_PANE_CHANGED");
	private final T itemChanged;
	private boolean slidingPaneVisible;

	public TableItemForSlidingPaneChangedEvent(T itemChanged, boolean slidingPaneVisible) {
		super(ACTION);
		this.itemChanged = itemChanged;
		this.slidingPaneVisible = slidingPaneVisible;
	}

	public T getItemChanged() {
		return this.itemChanged;
	}

	public boolean isSlidingPaneVisible() {
		return slidingPaneVisible;
	}

}
