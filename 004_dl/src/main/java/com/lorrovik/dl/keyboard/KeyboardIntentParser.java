/*
 * Resolves a string to the KeyboardIntent constant with exactly that name, optionally preceded by
 * "keyboardIntent.".
 */
package com.lorrovik.dl.keyboard;

public class KeyboardIntentParser {

	public static final String KEYBOARD_INTENT_CONSTANT_PREFIX = "keyboardIntent";

	private KeyboardIntentParser() {

	}

	public static KeyboardIntent parse(String stringToParse) {

		// Only strings beginning with the prefix are stripped, so "keyboardIntent.X" becomes "X";
		// a name matching no constant throws below.
		String intentName = stringToParse.indexOf(KEYBOARD_INTENT_CONSTANT_PREFIX + ".") == 0
				? stringToParse.replace(KEYBOARD_INTENT_CONSTANT_PREFIX + ".", "")
				: stringToParse;

		for (KeyboardIntent keyboardIntent : KeyboardIntent.values()) {
			if (keyboardIntent.name().equals(intentName)) {
				return keyboardIntent;
			}
		}

		throw new IllegalArgumentException("KeyboardIntent not found: " + stringToParse);

	}

}
