package com.lorrovik.dl.api;

/**
 * Represents a UI element object.
 */
public interface UIElement {
	/**
	 * Display name of the element in the UI.
	 */
	String getName();

	String getToolTip();
}
