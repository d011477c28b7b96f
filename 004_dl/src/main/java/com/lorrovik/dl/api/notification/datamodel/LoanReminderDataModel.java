/*
 * Bundles a loan, its bibliographic record, the lent material and a price into one bean that a
 * loan-reminder template reads through the annotated getters.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.BasicBibliographicRecordModel;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.MaterialLoanModel;
import com.lorrovik.dl.template.model.MaterialModel;
import com.lorrovik.dl.template.model.TemplateDataModel;

public class LoanReminderDataModel implements TemplateDataModel {
    private MaterialLoanModel loan;
    private BasicBibliographicRecordModel record;
    private MaterialModel material;
    /**
     * Kept as a String, so the template prints it exactly as supplied.
     */
    private String price;

    /**
     * Stores all four arguments as given, with no null checks. The price arrives as text, so any
     * formatting of it happens before construction.
     */
    public LoanReminderDataModel(MaterialLoanModel materialLoan,
                                 BasicBibliographicRecordModel record,
                                 MaterialModel material, String price) {
        this.loan = materialLoan;
        this.record = record;
        this.material = material;
        this.price = price;
    }

    @DocTemplateDataModel(description = "Lånet der påmindes om")
    public MaterialLoanModel getLoan() {
        return loan;
    }

    @DocTemplateDataModel(description = "Den bibliografiske post for det lånte materiale")
    public BasicBibliographicRecordModel getRecord() {
        return record;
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
