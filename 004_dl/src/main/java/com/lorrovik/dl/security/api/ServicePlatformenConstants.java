/*
 * Holds a single shared string constant; the private constructor blocks instantiation.
 */
package com.lorrovik.dl.security.api;

public final class ServicePlatformenConstants {

	private ServicePlatformenConstants() {
	}

	public static final String X_SERVICEPLATFORMEN_USER = "X-Serviceplatformen-User";

}
