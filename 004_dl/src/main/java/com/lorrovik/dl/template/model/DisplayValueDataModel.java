/*
 * Immutable pair of a language code and a value translated into that language, exposed through two
 * documented getters; both strings are stored as given, with no null or format check.
 */
package com.lorrovik.dl.template.model;

public class DisplayValueDataModel implements TemplateDataModel {

    private final String languageCode;
    private final String displayValue;

    public DisplayValueDataModel(String languageCode, String displayValue) {
        this.languageCode = languageCode;
        this.displayValue = displayValue;
    }

    @DocTemplateDataModel(description = "Sprogkoden for den oversatte værdi", example = "da")
    public String getLanguageCode() {
        return languageCode;
    }

    @DocTemplateDataModel(description = "Oversat værdi", example = "Hardcover")
    public String getDisplayValue() {
        return displayValue;
    }

}
