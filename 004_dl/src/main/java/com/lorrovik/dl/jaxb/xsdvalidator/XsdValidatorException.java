package com.lorrovik.dl.jaxb.xsdvalidator;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

/**
 * Thrown when XSD validation throws an exception e.g. unable to find or parse the XSD
 */
public class XsdValidatorException extends LibraryException {

    /**
     * Used when the XSD cannot be found on the classpath.
     */
    public XsdValidatorException(ErrorType errorType, String logMessage) {
        super(errorType, logMessage);
    }

    /**
     * Keeps the underlying cause, such as a SAXException from parsing the XSD.
     */
    public XsdValidatorException(ErrorType errorType, String logMessage, Exception cause) {
        super(errorType, logMessage, cause);
    }
}
