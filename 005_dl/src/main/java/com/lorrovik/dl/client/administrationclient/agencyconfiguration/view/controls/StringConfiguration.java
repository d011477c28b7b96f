package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls;

import java.io.Serializable;

/**
 * Wraps a configuration value held as plain text, so a mapper can track edits of it.
 */
public class StringConfiguration implements Serializable {

	private String value;

	/**
	 * Empty wrapper with a null value, filled later through setValue.
	 */
	public StringConfiguration() {

	}

	public StringConfiguration(final String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(final String value) {
		this.value = value;
	}
}
