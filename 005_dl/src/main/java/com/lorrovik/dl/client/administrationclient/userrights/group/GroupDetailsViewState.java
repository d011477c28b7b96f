package com.lorrovik.dl.client.administrationclient.userrights.group;

/**
 * Whether the group details pane creates a new group or edits an existing one.
 */
public enum GroupDetailsViewState {
	/**
	 * CREATE for a group not yet saved, EDIT for one already stored.
	 */
	CREATE,
	EDIT
}
