/*
 * Describes one late periodical entry in the supplier notice. The missing-material count starts at
 * 1 in the constructor, and each addMissingMaterial call raises it by one. The expected delivery
 * date is stored as a LocalDate and converted to a Date only when read.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.TemplateDataModel;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

public class LatePeriodicalModel implements TemplateDataModel {

    /**
     * Kept as a LocalDate. The getter converts it at read time using the current default time
     * zone.
     */
    private LocalDate expectedDeliveryDate;
    private Integer numberOfMissingMaterials;
    private String faustNumber;
    private String periodicalName;
    private String name;

    public LatePeriodicalModel(LocalDate expectedDeliveryDate, String faustNumber, String periodicalName, String name) {
        this.expectedDeliveryDate = expectedDeliveryDate;
        // Starts at 1 because the entry itself is one missing material. After two
        // addMissingMaterial calls the count is 3.
        this.numberOfMissingMaterials = 1;
        this.faustNumber = faustNumber;
        this.periodicalName = periodicalName;
        this.name = name;
    }

    @DocTemplateDataModel(description = "Forventet leveringsdato for materialet", example = "21. marts 2015")
    public Date getExpectedDeliveryDate() {
        // Takes the start of that day in the JVM default zone and converts it to a Date. For
        // example, 21 March 2015 becomes midnight of that date in that zone. A null date returns
        // null.
        return this.expectedDeliveryDate != null ?
                Date.from(this.expectedDeliveryDate.atStartOfDay(ZoneId.systemDefault()).toInstant()) :
                null;
    }

    @DocTemplateDataModel(description = "Antal manglende materialer", example = "2")
    public Integer getNumberOfMissingMaterials() {
        return numberOfMissingMaterials;
    }

    @DocTemplateDataModel(description = "Navn på det bestilte materialer", example = "Alt om Data")
    public String getName() {
        return name;
    }

    @DocTemplateDataModel(description = "Faustnummer for materialets bibliografiske post", example = "21133345")
    public String getFaustNumber() {
        return faustNumber;
    }

    @DocTemplateDataModel(description = "Udgave", example = "Vol. 6 Nr. 3 År 2023")
    public String getPeriodicalName() { return periodicalName; }

    @DocTemplateDataModel(description = "Sand hvis materialet har periodikum data, ellers falsk", example = "true")
    public boolean isPeriodical() { return !periodicalName.isEmpty(); }

    /**
     * Not annotated, so it is not exposed to templates. It changes this entry's count in place.
     */
    public void addMissingMaterial() {
        this.numberOfMissingMaterials++;
    }

}
