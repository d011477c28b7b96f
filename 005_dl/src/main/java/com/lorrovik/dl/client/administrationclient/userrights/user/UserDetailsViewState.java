package com.lorrovik.dl.client.administrationclient.userrights.user;

/**
 * Whether the user details pane creates a new user or edits an existing one.
 */
public enum UserDetailsViewState {
    /**
     * CREATE for a user not yet saved, EDIT for one already stored.
     */
    CREATE,
    EDIT
}
