/*
 * Filters typed characters so only digits and ':' pass, and only while the caret is at position
 * MAX_CHARACTER_LENGTH (5) or before.
 */
package com.lorrovik.dl.administrationclient.textfields;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import javafx.scene.control.TextField;
import javafx.scene.input.KeyEvent;

/**
 * a simple TimeTextField which restrict input to numbers and the colon
 */
public class TimeTextField extends TextField {

	public static final int MAX_CHARACTER_LENGTH = 5;

	@SuppressFBWarnings("PCOA_PARTIALLY_CONSTRUCTED_OBJECT_ACCESS")
	public TimeTextField() {
		// Only KEY_TYPED events are filtered, so setText and pasted text are not restricted.
		addEventFilter(KeyEvent.KEY_TYPED, (KeyEvent inputevent) -> {
			int position = getCaretPosition();
			if (MAX_CHARACTER_LENGTH >= position) {
				if (!"1234567890:".contains(inputevent.getCharacter().toLowerCase())) {
					inputevent.consume();
				}
			} else {
				inputevent.consume();
			}
		});
	}
}
