package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue;

/**
 * One message from validating a record against the catalogue's rules.
 */
public class ValidationMessage {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
