package com.lorrovik.dl.javafx.utils;

import javafx.scene.Scene;

/**
 * Copy-paste manager stuff.
 */
public interface CopyPasteManager {

	/** Adds copy-paste functionality to scene. */
	void addCopyPasteFunctionality(Scene scene);

	/** Add a text to system clipboard. */
	void addTextToClipboard(String text);
}
