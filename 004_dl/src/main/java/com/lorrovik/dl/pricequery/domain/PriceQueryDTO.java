/*
 * Carries the input of a price query: one supplier agreement and a list of faustIds.
 * PriceQueryResource.fetchPrice takes it as its JSON body.
 */
package com.lorrovik.dl.pricequery.domain;

import com.lorrovik.dl.supplier.domain.SupplierAgreementEntity;

import java.util.List;

public class PriceQueryDTO {

    SupplierAgreementEntity supplierAgreement;

    List<String> faustIds;

    public PriceQueryDTO(SupplierAgreementEntity supplierAgreement, List<String> faustIds) {
        this.supplierAgreement = supplierAgreement;
        this.faustIds = faustIds;
    }

    /**
     * Leaves both fields null until the setters run.
     */
    public PriceQueryDTO() {
    }

    public SupplierAgreementEntity getSupplierAgreement() {
        return supplierAgreement;
    }

    public void setSupplierAgreement(SupplierAgreementEntity supplierAgreement) {
        this.supplierAgreement = supplierAgreement;
    }

    public List<String> getFaustIds() {
        return faustIds;
    }

    public void setFaustIds(List<String> faustIds) {
        this.faustIds = faustIds;
    }
}
