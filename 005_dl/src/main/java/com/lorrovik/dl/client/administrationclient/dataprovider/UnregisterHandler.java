/*
 * Callback returned on registration; calling handle undoes that registration.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider;

public interface UnregisterHandler {

    void handle();

}
