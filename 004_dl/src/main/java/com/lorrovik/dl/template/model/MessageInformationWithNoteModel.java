/*
 * Supplies templates with the label and value pairs shown for one line of a remote-loan history.
 * The list is passed in once and handed back unchanged by the getter.
 */
package com.lorrovik.dl.template.model;

import java.util.List;

/**
 * Data for the message information.
 */
@DocTemplate(chapter = DocTemplate.Chapter.PRINT_MODELS,
        title = "Fjernlåns-historik beskedinformation",
        description = "Beskedinformation for en linje i historikken for et fjernlån.",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(key = "template.messageinformationwithnote",
                        description = "Fjernlåns-historik beskedinformation")
        })
public class MessageInformationWithNoteModel implements TemplateDataModel {

    // Package-private and stored as given, with no copy and no null check.
    List<LabelValueModel> labelValueModels;

    public MessageInformationWithNoteModel(List<LabelValueModel> labelValueModels) {
        this.labelValueModels = labelValueModels;
    }

    // Returns the same list instance the constructor received, so changes made through either
    // reference are visible to both.
    @DocTemplateDataModel(description = "De labels og værdier der skal vises", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<LabelValueModel> getLabelValueModels() {
        return labelValueModels;
    }
}
