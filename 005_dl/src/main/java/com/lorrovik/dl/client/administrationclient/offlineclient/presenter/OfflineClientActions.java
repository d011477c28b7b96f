/*
 * Two entry points that open the offline client login with different warnings.
 */
package com.lorrovik.dl.client.administrationclient.offlineclient.presenter;

public interface OfflineClientActions {
	void userNavigationToOfflineClient();

	void offerNavigationToOfflineClient();
}
