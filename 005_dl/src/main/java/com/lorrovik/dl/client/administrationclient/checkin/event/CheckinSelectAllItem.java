/*
 * Enum whose single constant names the material-number text field.
 */
package com.lorrovik.dl.client.administrationclient.checkin.event;

public enum CheckinSelectAllItem {
	MATERIAL_NUMBER_TEXTFIELD
}
