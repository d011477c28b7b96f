/*
 * Event of type ACTION carrying a single changed table view item, set once in the constructor and
 * read back through getItemChanged.
 */
package com.lorrovik.dl.administrationclient.customtable;

import javafx.event.Event;
import javafx.event.EventType;

/**
 * Event carrying a changed item of the table view
 *
 */
public class TableViewItemChangedEvent<T> extends Event {
	public static final EventType ACTION = new EventType(ANY, "FBSTABLEVIEW_ITEM_CHANGED");
	private final T itemChanged;

	public TableViewItemChangedEvent(T itemChanged) {
		super(ACTION);
		this.itemChanged = itemChanged;
	}

	public T getItemChanged() {
		return this.itemChanged;
	}

}
