/*
 * Shows localized data as its text for the language of the JVM default locale, and as empty text
 * for null. fromString returns null.
 */
package com.lorrovik.dl.ui.controls.converter;

import com.lorrovik.dl.configuration.types.LocalizedData;

import java.util.Locale;

import javafx.util.StringConverter;

/**
 * String converter for localized datas
 *
 *
 */
public class LocalizedDataConverter extends StringConverter<LocalizedData> {

	@Override
	public String toString(LocalizedData entry) {
		if (entry == null) {
			return "";
		}

		// getLanguage gives only the language code, so locale en_GB asks for the "en" text.
		return entry.getDisplayText(Locale.getDefault().getLanguage());
	}

	@Override
	public LocalizedData fromString(String string) {
		return null;
	}


}
