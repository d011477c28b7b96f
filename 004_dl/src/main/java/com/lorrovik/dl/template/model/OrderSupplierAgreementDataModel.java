/*
 * Exposes a supplier agreement's terms to order templates, passing every getter through to the
 * entity.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.supplier.domain.SupplierAgreementEntity;

public class OrderSupplierAgreementDataModel implements TemplateDataModel {

    private final SupplierAgreementEntity supplierAgreement;

    public OrderSupplierAgreementDataModel(SupplierAgreementEntity supplierAgreement) {
        this.supplierAgreement = supplierAgreement;
    }

    @DocTemplateDataModel(description = "Aftalens Kundenummer", example = "98765404")
    public String getCustomerNumber() {
        return supplierAgreement.getCustomerNumber();
    }

    @DocTemplateDataModel(description = "Aftalens Aftalekode", example = "98765404")
    public String getAgreementCode() {
        // Agreement code and description turn null into an empty string. Customer number, discount
        // and delivery time pass null through, so templates must guard only those three.
        return supplierAgreement.getSupplierAgreementCode() != null ? supplierAgreement.getSupplierAgreementCode() : "";
    }

    @DocTemplateDataModel(description = "Aftalens Beskrivelse", example = "Børnelitteratur")
    public String getDescription() {
        return supplierAgreement.getDescription() != null ? supplierAgreement.getDescription() : "";
    }

    @DocTemplateDataModel(description = "Aftalens Rabat (i %)", example = "0")
    public Integer getDiscountPercentage() {
        // Integer rather than int lets a null from the entity reach the template unchanged. In the
        // example, 0 means no discount.
        return supplierAgreement.getDiscountPercentage();
    }

    @DocTemplateDataModel(description = "Aftalens Leveringstid (i dage)", example = "8")
    public Integer getAgreedDeliveryTimeInDays() {
        return supplierAgreement.getAgreedDeliveryTimeInDays();
    }
}
