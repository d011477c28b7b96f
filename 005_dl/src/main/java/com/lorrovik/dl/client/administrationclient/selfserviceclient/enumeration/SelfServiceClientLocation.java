/*
 * Names the four screens the self service client can be on.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration;

public enum SelfServiceClientLocation {
	HOME,
	CHECKIN,
	CHECKOUT,
	STATUS
}
