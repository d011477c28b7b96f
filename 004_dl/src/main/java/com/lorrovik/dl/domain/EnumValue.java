package com.lorrovik.dl.domain;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Interface to be implemented by enumerations who want to transform their literal into a <b>String</b> value (for example to persist it).
 */
public interface EnumValue {
	/**
	 * Returns the element matching the passed string <b>value()</b>.
	 * 
	 * @param element
	 *            the enum class to loop; not <b>null</b>
	 * @param value
	 *            the value to match; maybe <b>null</b>
	 * @param <E>
	 *            the enum type
	 * @return the element matching the passed literal; <b>null</b> if the value is <b>null</b>, or empty without a matching element
	 * @throws IllegalArgumentException
	 *             if the passed class is not an enumeration, or if the passed value doesn't correspond to exactly one element <b>value()</b>
	 */
	static <E extends Enum<E>> E byValue(Class<E> element, String value) {
		// Null passes through, so a null column loads as a null attribute.
		if (value == null) {
			return null;
		}

		if (element.isEnum()) {
			// Every constant must implement EnumValue, otherwise the cast throws
			// ClassCastException.
			List<E> matchingElements = Stream.of(element.getEnumConstants()).filter(e -> value.equals(((EnumValue) e).value())).collect(Collectors.toList());
			// Exactly one match is needed; two constants sharing a value are rejected as
			// ambiguous.
			if (matchingElements.size() == 1) {
				return matchingElements.get(0);
			} else if ((matchingElements.size() == 0) && value.isEmpty()) {
				// we have empty value, but no EnumValue with empty value dedicated for this
				return null;
			} else {
				throw new IllegalArgumentException(String.format("Illegal value for %s: %s", element, value));
			}
		} else {
			throw new IllegalArgumentException(String.format("The %s is not an enumeration", element));
		}
	}

	/**
	 * Returns the value to use to represent this enum.
	 * 
	 * @return the proposed value for this enum constant; not <b>null</b>
	 */
	String value();
}
