/*
 * Template view of one active loan. It pairs the loan with its bibliographic record, the lent
 * material and a price. Values are set once in the constructor and are only read through annotated
 * getters.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.BasicBibliographicRecordModel;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.MaterialLoanModel;
import com.lorrovik.dl.template.model.MaterialModel;
import com.lorrovik.dl.template.model.TemplateDataModel;

public class ActiveLoanDataModel implements TemplateDataModel {

    private MaterialLoanModel loan;
    private BasicBibliographicRecordModel recordModel;
    private MaterialModel material;
    /**
     * The price is kept as text, as the caller supplied it. The documented template example is 80.
     */
    private String price;

    public ActiveLoanDataModel(MaterialLoanModel materialLoan, BasicBibliographicRecordModel recordModel, MaterialModel material, String price) {
        this.loan = materialLoan;
        this.recordModel = recordModel;
        this.material = material;
        this.price = price;
    }

    @DocTemplateDataModel(description = "Det aktive lån")
    public MaterialLoanModel getLoan() {
        return loan;
    }

    /**
     * This value reaches templates under the name record, even though the field is named
     * recordModel.
     */
    @DocTemplateDataModel(description = "Den bibliografiske post for det lånte materiale")
    public BasicBibliographicRecordModel getRecord() {
        return recordModel;
    }

    @DocTemplateDataModel(description = "Det lånte materiale")
    public MaterialModel getMaterial() {
        return material;
    }

    @DocTemplateDataModel(description = "Materialets pris", example = "80")
    public String getPrice() {
        return price;
    }
}
