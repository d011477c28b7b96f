/*
 * Combines a material and its bibliographic information into one model for the material label
 * print template, listed under PRINT_MODELS with a single configuration key. Both parts are built
 * elsewhere and passed in, and the getters return them unchanged; getMaterial exposes the field
 * named materialModel.
 */
package com.lorrovik.dl.template.model;

@DocTemplate(chapter = DocTemplate.Chapter.PRINT_MODELS,
             title = "Materialelabel",
             description = "Informationer om et materiale og bibliografisk post, som kan benyttes på en label.",
             configurationKeys = {
                 @DocTemplate.ConfigurationKey(
                     key = "smartclient.template.print.material.label",
                     description = "Fritekst-udskrift af label til materiale fra administrationsklienten"
                 )
            }
)
public class ExtendedMaterialModel implements TemplateDataModel {

    private MaterialModel materialModel;
    private BibliographicInformationForMaterialLabelPrintModel bibliographicRecord;

    // There are no null checks, so a null part is passed to the template as null.
    public ExtendedMaterialModel(MaterialModel materialModel, BibliographicInformationForMaterialLabelPrintModel bibliographicRecord) {
        this.materialModel = materialModel;
        this.bibliographicRecord = bibliographicRecord;
    }

    @DocTemplateDataModel(description = "Materialet")
    public MaterialModel getMaterial() {
        return materialModel;
    }

    @DocTemplateDataModel(description = "Den bibliografiske post for materialet")
    public BibliographicInformationForMaterialLabelPrintModel getBibliographicRecord() {
        return bibliographicRecord;
    }
}
