/*
 * Validation exception that carries a list of RestValidatorDetails and builds its message from the
 * first of them.
 */
package com.lorrovik.dl.rest;

import jakarta.validation.ValidationException;

import java.util.List;

public class RestFBSValidationException extends ValidationException {

    private static final long serialVersionUID = 3960374354533691241L;
    private final List<RestValidatorDetails> details;

    /**
     * No details give a null message, one gives that detail's text, and more give the first
     * detail's text plus "..."; a null list throws NullPointerException here.
     */
    private static String toMessage(final List<RestValidatorDetails> details) {
        switch(details.size()) {
        case 0:
            return null;
        case 1:
            return details.get(0).toString();
        default:
            return details.get(0).toString() + "...";
        }
    }

    public RestFBSValidationException(final List<RestValidatorDetails> details) {
        super(toMessage(details));
        this.details = details;
    }

    public List<RestValidatorDetails> getDetails() {
        return details;
    }
}
