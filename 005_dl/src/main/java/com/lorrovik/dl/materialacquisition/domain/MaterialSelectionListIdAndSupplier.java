/*
 * Immutable pair of a selection list id and a supplier agreement entity, deserialised by Jackson
 * through the annotated constructor. Neither value is checked, so either can be null.
 */
package com.lorrovik.dl.materialacquisition.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.supplier.domain.SupplierAgreementEntity;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class MaterialSelectionListIdAndSupplier extends POJO {
    private final Long id;
    private final SupplierAgreementEntity supplierAgreement;

    @JsonCreator
    public MaterialSelectionListIdAndSupplier(
            @JsonProperty("id") Long id,
            @JsonProperty("supplierAgreement") SupplierAgreementEntity supplierAgreement) {
        this.id = id;
        this.supplierAgreement = supplierAgreement;
    }

    public Long getId() {
        return id;
    }

    public SupplierAgreementEntity getSupplierAgreement() {
        return supplierAgreement;
    }
}
