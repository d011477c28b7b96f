package com.lorrovik.dl.administrationclient.converter;

import java.text.Collator;
import java.util.Locale;
import java.util.Objects;

/**
 * Contains method used by custom StringCompareTo classes.
 */
public class StringCompareHelper {
	
	/**
	 * Shared by all callers; ordering follows the default locale at the time the class loads.
	 */
	static final Collator collator = Collator.getInstance(Locale.getDefault());
	
	private StringCompareHelper() {
		// Used only for quick access static calls.
	}

	/**
	 * Compare two strings by placing null values first.
	 * @param string1 First String.
	 * @param string2 Second String.
	 * @return Returns a negative value if (string1 < string2), a positive value if (string1 > string2),
	 *         and 0 string1 == string2.
	 */
	public static int compareWithStrings(String string1, String string2) {
		// Null sorts before any non-null string.
		return compareWithStrings(string1, string2, false);
	}
	
	/**
	 * Compare two strings by placing null values first or last depending or the value of @param nullGreater.
	 * @param string1 First String.
	 * @param string2 Second String.
	 * @param nullGreater if true will put null values at the end, first otherwise.
	 * @return Returns a negative value if (string1 < string2), a positive value if (string1 > string2),
	 *         and 0 string1 == string2.
	 */
	public static int compareWithStrings(String string1, String string2, boolean nullGreater) {
		// Two nulls, or two equal strings, compare as 0 before any null check.
		if (Objects.equals(string1, string2)) {
			return 0;
		} else if (string1 == null) {
			return nullGreater ? 1 : -1;
		} else if (string2 == null) {
			return nullGreater ? -1 : 1;
		} else {
			// Both strings are lowercased first, so strings differing only in case may compare as
			// 0 when the collator does not break the tie.
			return collator.compare(string1.toLowerCase(), string2.toLowerCase());
		}

	}
}
