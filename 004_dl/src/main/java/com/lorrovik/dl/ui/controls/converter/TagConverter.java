/*
 * Shows a tag as its display name. A null tag yields null, not an empty string, and fromString
 * always throws IllegalStateException.
 */
package com.lorrovik.dl.ui.controls.converter;

import com.lorrovik.dl.configuration.types.Tag;

import javafx.util.StringConverter;

/**
 * String converter for Tag items
 *
 */
public class TagConverter extends StringConverter<Tag> {
	@Override
	public String toString(Tag tag) {
		return null != tag ? tag.getDisplayName() : null;
	}

	@Override
	public Tag fromString(String string) {
		throw new IllegalStateException("Cant convert text to Tag");
	}
}
