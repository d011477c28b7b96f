/*
 * Declares a Long id accessor; Persistable extends it and allows a null id.
 */
package com.lorrovik.dl.domain;

public interface HasLongId {
	Long getId();
}
