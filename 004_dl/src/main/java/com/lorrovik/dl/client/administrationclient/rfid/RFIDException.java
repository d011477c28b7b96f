/*
 * Unchecked exception tagged with an RFIDErrorType; the private constructors force creation
 * through the static factories, which pick the type and optionally attach a message or cause.
 */
package com.lorrovik.dl.client.administrationclient.rfid;

public class RFIDException extends RuntimeException {
    private RFIDErrorType errorType;

    public enum RFIDErrorType {
        SET_SECURITY_ERROR,
        UNSPECIFIED_ERROR,
        WRITE_UNEXPECTED_TAG_COUNT,
        ACTIVATE_SECURITY_ERROR,
        DEACTIVATE_SECURITY_ERROR;
    }

    /**
     * With neither a message nor a cause, getMessage() returns null.
     */
    private RFIDException(RFIDErrorType errorType) {
        this.errorType = errorType;
    }

    private RFIDException(RFIDErrorType errorType, String errorMessage) {
        super(errorMessage);
        this.errorType = errorType;
    }

    private RFIDException(RFIDErrorType errorType, Throwable t) {
        super(t);
        this.errorType = errorType;
    }

    /**
     * ACTIVATE and DEACTIVATE map to their own security error types; NOTHING and RETRY fall
     * through to SET_SECURITY_ERROR, and a null action throws NullPointerException from the
     * switch.
     */
    public static RFIDException newSetSecurityErrorException(RFIDScanAction action) {
        switch (action) {
            case ACTIVATE:
                return new RFIDException(RFIDErrorType.ACTIVATE_SECURITY_ERROR);
            case DEACTIVATE:
                return new RFIDException(RFIDErrorType.DEACTIVATE_SECURITY_ERROR);
            default:
                return new RFIDException(RFIDErrorType.SET_SECURITY_ERROR);
        }
    }

    public static RFIDException newSetSecurityErrorException() {
        return new RFIDException(RFIDErrorType.SET_SECURITY_ERROR);
    }

    public static RFIDException newUnspecifiedErrorException(String message) {
        return new RFIDException(RFIDErrorType.UNSPECIFIED_ERROR, message);
    }

    public static RFIDException newTagMismatchErrorException() {
        return new RFIDException(RFIDErrorType.WRITE_UNEXPECTED_TAG_COUNT);
    }

    public static RFIDException newUnspecifiedErrorException(Throwable t) {
        return new RFIDException(RFIDErrorType.UNSPECIFIED_ERROR, t);
    }

    /**
     * The type is the only detail every instance carries; a message or cause is set only by the
     * two unspecified-error factories.
     */
    public RFIDErrorType getErrorType() {
        return errorType;
    }

}
