/*
 * Groups one ordered material with its printed label and its bibliographic record for order
 * templates.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.order.domain.GenerateOrdersBibliographicRecordData;

public class OrdersMaterialModel implements TemplateDataModel {

    private final MaterialModel material;
    private final String materialLabel;
    private final GenerateOrdersBibliographicRecordDataDataModel bibliographicRecordData;

    public OrdersMaterialModel(MaterialModel material, String materialLabel, GenerateOrdersBibliographicRecordData bibliographicRecordData, BibliographicRecordShelfmarkModel bibliographicRecordShelfmarkModel) {
        this.material = material;
        this.materialLabel = materialLabel;
        // Record data and shelfmark model are combined into one wrapper once, at construction, so
        // every call to getBibliographicRecord returns that same instance.
        this.bibliographicRecordData = new GenerateOrdersBibliographicRecordDataDataModel(bibliographicRecordData, bibliographicRecordShelfmarkModel);
    }

    @DocTemplateDataModel(description = "Materialet")
    public MaterialModel getMaterial() {
        return material;
    }

    /**
     * The label is stored as given; according to the annotation, it is text produced by the
     * material label print template.
     */
    @DocTemplateDataModel(description = "Materialets label - Genereret af 'Printskabelon for materialelabel'", example = "123456789    22-10-2012")
    public String getMaterialLabel() {
        return materialLabel;
    }

    @DocTemplateDataModel(description = "Den bibliografiske post for materialet")
    public GenerateOrdersBibliographicRecordDataDataModel getBibliographicRecord() {
        return bibliographicRecordData;
    }
}
