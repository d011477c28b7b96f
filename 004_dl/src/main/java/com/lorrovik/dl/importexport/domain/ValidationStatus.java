/*
 * Outcome of a validation: one success value and four distinct failure kinds.
 */
package com.lorrovik.dl.importexport.domain;

public enum ValidationStatus {
	VALID, HOST_PORT_INVALID, CREDENTIALS_INVALID, FOLDER_INVALID, IOEXCEPTION
}
