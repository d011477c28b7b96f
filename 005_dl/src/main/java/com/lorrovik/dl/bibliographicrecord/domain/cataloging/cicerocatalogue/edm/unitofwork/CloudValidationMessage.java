/*
 * Immutable snapshot of one validation message, taking its code, path, schema path and message
 * text from a generated model object so callers need only this type.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.unitofwork;

import com.lorrovik.dl.auto.cataloguecatalogingedm.model.ValidationMessage;

public class CloudValidationMessage {

    private final String code;
    private final String path;
    private final String schemaPath;
    private final String message;

    /**
     * Each getter is called once here, so later changes to the source object are not seen; a null
     * argument throws NullPointerException.
     */
    public CloudValidationMessage(final ValidationMessage validationMessage) {
        this.code = validationMessage.getCode();
        this.path = validationMessage.getPath();
        this.schemaPath = validationMessage.getSchemaPath();
        this.message = validationMessage.getMessage();
    }

    public String getCode() {
        return code;
    }

    public String getPath() {
        return path;
    }

    public String getSchemaPath() {
        return schemaPath;
    }

    public String getMessage() {
        return message;
    }
}
