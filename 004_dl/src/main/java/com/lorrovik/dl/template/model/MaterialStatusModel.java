/*
 * Exposes the status of one loaned material to templates by delegating each getter to a wrapped
 * MaterialLoanStatusDetails. The two date getters turn dates into display strings through
 * DateUtils, so templates receive text rather than date objects.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.materialloan.domain.MaterialLoanStatusDetails;
import com.lorrovik.dl.utils.DateUtils;

/**
 * A model containing data about the status of a material.
 */
public class MaterialStatusModel implements TemplateDataModel {
    /**
     * Never null-checked. A null here fails only when a getter is first called, with a
     * NullPointerException.
     */
    private MaterialLoanStatusDetails material;

    public MaterialStatusModel(MaterialLoanStatusDetails material) {
        this.material = material;
    }

    @DocTemplateDataModel(description = "Forfatter", example = "J.K. Rowling")
    public String getAuthor() {
        return material.getAuthor();
    }

    @DocTemplateDataModel(description = "Titel", example = "Harry Potter")
    public String getTitle() {
        return material.getTitle();
    }

    @DocTemplateDataModel(description = "Materialenr.", example = "3829213522")
    public String getItemNumber() {
        return material.getMaterialNumber();
    }

    @DocTemplateDataModel(description = "Interesse dato: Reserveret, Afleveringsfrist eller Sidste afhent.", example = "10. oktober 2015")
    public String getInterestDate() {
        // The interest date and the loan date use different DateUtils helpers. Keep each helper
        // paired with its own source value when editing.
        return DateUtils.dateToString(material.getInterestDate());
    }

    @DocTemplateDataModel(description = "Udlånsdato", example = "21. marts 2018")
    public String getLoanDate() {
        return DateUtils.dateTimeToDateString(material.getLoanDate());
    }
}
