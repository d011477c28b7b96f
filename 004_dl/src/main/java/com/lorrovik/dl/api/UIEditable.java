package com.lorrovik.dl.api;

/**
 * Represents a UI Editable data access interface
 */
public interface UIEditable {
	/**
	 * Whether the UI may offer editing for this object.
	 */
	boolean isEditable();
}
