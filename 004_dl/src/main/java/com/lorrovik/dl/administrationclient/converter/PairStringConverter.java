package com.lorrovik.dl.administrationclient.converter;

import javafx.util.Pair;
import javafx.util.StringConverter;

/**
 * Converts a pair to the string of its key.
 *
 * @param <T> The type of the key value contained in the Pair.
 */
public class PairStringConverter<T, R> extends StringConverter<Pair<T, R>> {

	@Override
	public String toString(Pair<T, R> object) {
		// A null pair shows as an empty string; a pair with a null key throws when converted.
		return object == null ? "" : object.getKey().toString();
	}

	@Override
	public Pair<T, R> fromString(String string) {
		// Text is never turned back into a pair, so this converter suits display only.
		return null;
	}
}
