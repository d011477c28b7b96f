package com.lorrovik.dl.materialacquisition.xrechnunginvoice.api;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

/**
 * XRechnung conversion failure that can carry the name of an expected XML element, so callers can
 * build a more specific error message than the error type alone gives.
 */
public class XRechnungException extends LibraryException {

    /**
     * Null when no element name was given, as in the two-argument constructor.
     */
    private final String optionalExtraErrorElement;

    public XRechnungException(ErrorType errorType, String logMessage) {
        // The cast picks the three-argument String constructor over any other overload that could
        // match a null argument.
        this(errorType, logMessage, (String) null);
    }

    public XRechnungException(ErrorType errorType, String logMessage, String optionalMissingTag) {
        super(errorType, logMessage);
        this.optionalExtraErrorElement = optionalMissingTag;
    }

    /**
     *
     * @param errorType maps XRechnungException to an error message
     * @param logMessage the message to log
     * @param optionalExtraErrorElement A missing XML element which was expected but not
     *                                  present in the XML document; mainly for error
     *                                  messages
     * @param cause the underlying cause
     */
    public XRechnungException(ErrorType errorType, String logMessage, String optionalExtraErrorElement, Throwable cause) {
        // The cause is handed to LibraryException, so the original stack trace is kept alongside
        // the element name.
        super(errorType, logMessage, cause);

        this.optionalExtraErrorElement = optionalExtraErrorElement;
    }

    /**
     * An XML element which was expected to be present in an XML document, but not
     * found. Naming of the element may not be 100% correct. Used for constructing
     * useful error messages.
     *
     * @return null if no such element was expected, otherwise the XML element name.
     */
    public String getOptionalExtraErrorElement() {
        return optionalExtraErrorElement;
    }
}
