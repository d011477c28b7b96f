/*
 * Bundles one loaned material, its bibliographic record and two already formatted date strings. It
 * implements TemplateDataModel and fills the list of loaned materials in
 * HomeboundDeliveryReminderDataModel. Values are stored and returned unchanged.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.BasicBibliographicRecordModel;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.MaterialModel;
import com.lorrovik.dl.template.model.TemplateDataModel;

public class HomeboundDeliveryLoanModel implements TemplateDataModel {

    private MaterialModel material;
    private BasicBibliographicRecordModel recordModel;
    /**
     * Both dates are display strings such as "8. maj 2025", so any formatting happens before
     * construction.
     */
    private String loanDate;
    private String deliveryDate;

    public HomeboundDeliveryLoanModel(MaterialModel material, BasicBibliographicRecordModel recordModel, String loanDate, String deliveryDate) {
        this.material = material;
        this.recordModel = recordModel;
        this.loanDate = loanDate;
        this.deliveryDate = deliveryDate;
    }

    @DocTemplateDataModel(description = "Det lånte materiale")
    public MaterialModel getMaterial() {
        return material;
    }

    @DocTemplateDataModel(description = "Den bibliografiske post for det lånte materiale")
    public BasicBibliographicRecordModel getRecord() {
        // Exposed to templates as record, although the field is named recordModel.
        return recordModel;
    }

    @DocTemplateDataModel(description = "Udlånsdato", example = "8. maj 2025")
    public String getLoanDate() {
        return loanDate;
    }

    @DocTemplateDataModel(description = "Leveringsdato", example = "13. maj 2025")
    public String getDeliveryDate() {
        return deliveryDate;
    }

}
