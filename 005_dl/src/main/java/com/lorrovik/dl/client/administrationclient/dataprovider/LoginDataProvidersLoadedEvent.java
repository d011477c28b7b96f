/*
 * CDI event fired after every login data provider has finished fetching.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider;

public class LoginDataProvidersLoadedEvent {
}
