package com.lorrovik.dl.javafx.utils;

/** Content that can be ctrl+c:d. */
public interface Copyable {

    /** By default, getTextToCopy returns getText. */
    String getText();

	/**
	 * Default implementation. Equals [getText()].
	 */
	default String getTextToCopy() {
		// Implementers that copy something other than their displayed text override this method.
		return getText();
	}
}
