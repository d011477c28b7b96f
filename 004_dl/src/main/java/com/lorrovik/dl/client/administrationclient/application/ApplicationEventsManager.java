package com.lorrovik.dl.client.administrationclient.application;

/**
 * Manager which holds events which are triggered within the administrationclient
 */
public interface ApplicationEventsManager {
    /**
     * Event invoked when a user is successfully logged in (from administration client UI or existing session) and will navigate to main dashboard.
     */
    void onLoggedIn();

    /**
     * Event invoked when server connection could not be established and offline login should be offered to the user.
     */
    void onServerConnectionError();
}
