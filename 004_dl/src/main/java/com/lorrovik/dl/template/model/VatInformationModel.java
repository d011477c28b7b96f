/*
 * Holds a VAT rate, the VAT amount and the amount excluding VAT for templates. The values are
 * stored and returned as given, with no calculation and no check that they agree with each other.
 */
package com.lorrovik.dl.template.model;

public class VatInformationModel implements TemplateDataModel {
    /**
     * All three fields are boxed types, so any of them may be null and reaches the template as
     * null.
     */
    private final Integer vatRate;
    private final Double vatAmount;
    private final Double amountExclVat;

    public VatInformationModel(Integer vatRate, Double vatAmount, Double amountExclVat) {
        this.vatRate = vatRate;
        this.vatAmount = vatAmount;
        this.amountExclVat = amountExclVat;
    }

    @DocTemplateDataModel(
            description = "Momssats",
            example = "25"
    )
    public Integer getVatRate() {
        return vatRate;
    }

    @DocTemplateDataModel(
            description = "Moms",
            example = "26.58"
    )
    public Double getVatAmount() {
        return vatAmount;
    }

    @DocTemplateDataModel(
            description = "Beløb ekskl. moms",
            example = "79.74"
    )
    public Double getAmountExclVat() {
        return amountExclVat;
    }
}
