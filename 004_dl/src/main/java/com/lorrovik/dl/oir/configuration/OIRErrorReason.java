/*
 * Immutable JSON value for one error found by an integration test, pairing an identification with
 * a title; TestOIRIntegrationResponse holds a list of these.
 */
package com.lorrovik.dl.oir.configuration;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class OIRErrorReason extends POJO {

    private final String errorReasonIdentification;
    private final String errorReasonTitle;

    /**
     * Jackson builds instances through this constructor because the fields are final and there are
     * no setters, so a property missing from the JSON arrives as null.
     */
    @JsonCreator
    public OIRErrorReason(@JsonProperty("errorReasonIdentification") String errorReasonIdentification,
                          @JsonProperty("errorReasonTitle") String errorReasonTitle) {
        this.errorReasonIdentification = errorReasonIdentification;
        this.errorReasonTitle = errorReasonTitle;
    }

    public String getErrorReasonIdentification() {
        return errorReasonIdentification;
    }

    public String getErrorReasonTitle() {
        return errorReasonTitle;
    }
}
