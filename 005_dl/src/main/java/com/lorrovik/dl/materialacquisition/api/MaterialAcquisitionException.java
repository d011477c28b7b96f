/*
 * Signals material-acquisition failures as a LibraryException carrying an ErrorType. The
 * constructor that takes a cause passes its arguments to the superclass in a different order.
 */
package com.lorrovik.dl.materialacquisition.api;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

public class MaterialAcquisitionException extends LibraryException {

	public MaterialAcquisitionException(ErrorType errorType, String logMessage) {
		super(errorType, logMessage);
	}

	public MaterialAcquisitionException(String message, Exception e, ErrorType errorType) {
		super(errorType, message, e);
	}
}
