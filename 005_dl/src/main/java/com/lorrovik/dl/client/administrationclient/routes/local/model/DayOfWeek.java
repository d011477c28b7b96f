/*
 * Weekdays Monday to Sunday; toString gives a label translated once per constant under key
 * general.dayofweek plus its name.
 */
package com.lorrovik.dl.client.administrationclient.routes.local.model;

import com.lorrovik.dl.translation.client.Translations;

public enum DayOfWeek {
	MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY;
	
	private final String label = Translations.translate("general.dayofweek." + this.name());

	@Override
	public String toString() {
		return label;
	}
}
