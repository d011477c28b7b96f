/*
 * Lifecycle states of a material selection list; queries treat any non-CLOSED list as open.
 */
package com.lorrovik.dl.materialselection.domain;

public enum MaterialSelectionListState {
	OPEN,
	PUBLISHED,
	CLOSED
}
