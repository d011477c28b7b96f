/*
 * Wraps the outcome of a supplier delete as one enum value, either success or one of three failure
 * reasons.
 */
package com.lorrovik.dl.supplier.domain;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class DeleteSupplierResultDTO extends POJO {

    private DeleteSupplierResult result;

    /**
     * Jackson builds instances through this constructor and reads the value from the JSON property
     * deleteResult.
     */
    @JsonCreator
    public DeleteSupplierResultDTO(@JsonProperty("deleteResult") DeleteSupplierResult result) {
        this.result = result;
    }

    public enum DeleteSupplierResult {
        SUCCESS,
        FAIL_SUPPLIER_NOT_FOUND,
        FAIL_HAS_AGREEMENTS,
        FAIL_HAS_SUBSCRIPTIONS
    }

    public DeleteSupplierResult getResult() {
        return result;
    }

    public void setResult(DeleteSupplierResult result) {
        this.result = result;
    }
}
