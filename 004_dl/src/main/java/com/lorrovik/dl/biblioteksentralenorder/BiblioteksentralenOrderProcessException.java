package com.lorrovik.dl.biblioteksentralenorder;

/**
 * Exception for errors while processing a Biblioteksentralen order.
 *
 * Each BiblioteksentralenOrderProcessException contains a BiblioteksentralenOrderProcessErrorType and a specific
 * message.
 */
public class BiblioteksentralenOrderProcessException extends RuntimeException {
    /**
     * Carries the error category with the message so callers can act on the kind of failure
     * without parsing text.
     */
    private BiblioteksentralenOrderProcessErrorType errorType;
    public BiblioteksentralenOrderProcessException(BiblioteksentralenOrderProcessErrorType errorType, String message) {
        // Unchecked, so it can leave processing code without being declared in method signatures.
        super(message);
        this.errorType = errorType;
    }

    /**
     * @return The BiblioteksentralenOrderProcessErrorType for this BiblioteksentralenOrderProcessException
     */
    public BiblioteksentralenOrderProcessErrorType getBiblioteksentralenOrderProcessErrorType() {
        return this.errorType;
    }
}
