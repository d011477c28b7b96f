package com.lorrovik.dl.loanerregistry.domain.util;

/**
 * A pin code could not be encrypted or decrypted. The data that failed is kept for the caller, but
 * is left out of the message so it never reaches a log.
 */
public class PinEncryptionException extends Exception {

    /**
     * transient: the data is dropped if the exception is serialised, and getData then returns
     * null.
     */
    private final transient String data;

    public PinEncryptionException(Throwable cause, String message, String data) {
        super(message, cause);
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
