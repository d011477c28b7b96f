/*
 * Wraps the list of converted validation messages returned for one validation call.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.unitofwork;

import java.util.List;

public class CloudValidationResponse {

    private final List<CloudValidationMessage> validationMessages;

    /**
     * The list is kept as given, not copied, and may be null.
     */
    public CloudValidationResponse(final List<CloudValidationMessage> validationMessages) {
        this.validationMessages = validationMessages;
    }

    public List<CloudValidationMessage> getValidationMessages() {
        return validationMessages;
    }
}
