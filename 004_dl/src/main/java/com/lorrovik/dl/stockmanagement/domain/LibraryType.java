/*
 * Six library kinds as constants; the annotation silences unused-member warnings.
 */
package com.lorrovik.dl.stockmanagement.domain;

@SuppressWarnings("unused")
public enum LibraryType {
	PublicLibrary,
	SchoolLibrary,
	CombiLibrary,
	ResearchLibrary,
	CommonCollection,
	Archive
}
