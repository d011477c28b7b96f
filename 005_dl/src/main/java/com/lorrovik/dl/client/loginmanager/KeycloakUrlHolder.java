package com.lorrovik.dl.client.loginmanager;

import jakarta.inject.Singleton;

/**
 * The identity server address the login view fetched from the server; the self-service sign-in
 * page reuses it.
 */
@Singleton
public class KeycloakUrlHolder {

	/**
	 * Volatile: written on one thread and read on another; null until the login view stores it.
	 */
	private volatile String keycloakUrl;

	public String getKeycloakUrl() {
		return keycloakUrl;
	}

	/**
	 * Package-private: only this package sets the address.
	 */
	void setKeycloakUrl(String keycloakUrl) {
		this.keycloakUrl = keycloakUrl;
	}
}
