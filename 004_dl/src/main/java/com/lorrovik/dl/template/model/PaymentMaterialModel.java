/*
 * Describes one material on a payment receipt using four strings that are stored as given and
 * returned unchanged.
 */
package com.lorrovik.dl.template.model;

public class PaymentMaterialModel implements TemplateDataModel {

    private String author;
    private String title;
    private String periodicalName;
    private String itemNumber;

    public PaymentMaterialModel(String author, String title, String periodicalName, String itemNumber) {
        this.author = author;
        this.title = title;
        this.periodicalName = periodicalName;
        this.itemNumber = itemNumber;
    }

    /**
     * Author, title and item number are annotated ZERO_TO_ONE, so templates should expect them to
     * be absent. The periodical issue getter has no cardinality.
     */
    @DocTemplateDataModel(description = "Forfatteren af materialet der er betalt for", example = "Reuter Bjarne", cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_ONE)
    public String getAuthor() {
        return author;
    }

    @DocTemplateDataModel(description = "Titlen af materialet der er betalt for", example = "Zappa", cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_ONE)
    public String getTitle() {
        return title;
    }

    @DocTemplateDataModel(description = "Materialenummer for materialet der er betalt for", example = "5043580215", cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_ONE)
    public String getItemNumber() {
        return itemNumber;
    }

    /**
     * Holds the issue text of a periodical, as in the example, under the field name
     * periodicalName.
     */
    @DocTemplateDataModel(description = "Udgave", example = "Vol. 6 Nr. 0 År 2015")
    public String getPeriodicalName() {
        return periodicalName;
    }
}
