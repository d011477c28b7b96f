/*
 * A JavaFX event that carries the tree item an account action targets, under one of three event
 * types for add, edit or delete requests; handlers read either the item or the account entity
 * inside it.
 */
package com.lorrovik.dl.client.administrationclient.accounts.tree;

import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;

import javafx.event.Event;
import javafx.event.EventType;
import javafx.scene.control.TreeItem;

public class AccountTreeItemEvent extends Event {

	/**
	 * All three types have Event.ANY as their parent, so a handler registered for ANY receives
	 * each of them.
	 */
	public static final EventType<AccountTreeItemEvent> ADD_ACCOUNT_EVENT_TYPE = new EventType<>(ANY,
			"ADD_ACCOUNT_EVENT");

	public static final EventType<AccountTreeItemEvent> EDIT_ACCOUNT_EVENT_TYPE = new EventType<>(ANY,
			"EDIT_ACCOUNT_EVENT");

	public static final EventType<AccountTreeItemEvent> DELETE_ACCOUNT_GROUP_EVENT_TYPE = new EventType<>(ANY,
			"DELETE_ACCOUNT_EVENT");

	private TreeItem<EconomyAccountEntity> selectedItem;

	public AccountTreeItemEvent(EventType<AccountTreeItemEvent> eventType, TreeItem<EconomyAccountEntity> accountEntitySelected) {
		super(eventType);
		this.selectedItem = accountEntitySelected;
	}

	public TreeItem<EconomyAccountEntity> getTreeItem() {
		return selectedItem;
	}

	/**
	 * Returns null when the event was built without a tree item, so handlers need no separate item
	 * check.
	 */
	public EconomyAccountEntity getEconomyAccountEntity() {
	    if (selectedItem != null)
	        return selectedItem.getValue();
	    return null;
	}
}
