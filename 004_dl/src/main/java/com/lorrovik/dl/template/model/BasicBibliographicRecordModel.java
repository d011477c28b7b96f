/*
 * Exposes basic fields of a bibliographic record to templates, reading them on each call from a
 * wrapped BasicBibliographicRecordModelData, with a locale for localized material type names. Each
 * getter returns null rather than failing when the wrapped data, or the part of it that the getter
 * reads, is missing.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.bibliographicrecord.domain.BasicBibliographicRecordModelData;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Classification;

import java.util.Locale;
import java.util.Optional;

public class BasicBibliographicRecordModel implements TemplateDataModel {

    private BasicBibliographicRecordModelData bibliographicRecordData;

    private Locale locale;

    /**
     * Leaves data and locale null, so every getter returns null.
     */
    public BasicBibliographicRecordModel() {
    }

    public BasicBibliographicRecordModel(BasicBibliographicRecordModelData bibliographicRecordModelData, Locale locale) {
        this.bibliographicRecordData = bibliographicRecordModelData;
        this.locale = locale;
    }

    @DocTemplateDataModel(description = "Postens FAUST-nummer", example = "21133345")
    public String getFaust() {
        if (bibliographicRecordData == null) {
            return null;
        }

        return bibliographicRecordData.getFaust();
    }

    @DocTemplateDataModel(description = "Postens titel", example = "Zappa")
    public String getTitle() {
        // Both the record and its title wrapper are checked, since getValue is called on the
        // wrapper.
        if (bibliographicRecordData == null || bibliographicRecordData.getTitle() == null) {
            return null;
        }

        return bibliographicRecordData.getTitle().getValue();
    }

    @DocTemplateDataModel(description = "Postens forfatter", example = "Reuter Bjarne")
    public String getAuthor() {
        if (bibliographicRecordData == null || bibliographicRecordData.getAuthor() == null) {
            return null;
        }

        return bibliographicRecordData.getAuthor().getValue();
    }

    @DocTemplateDataModel(description = "Postens DK5 klassificering", example = "86")
    public String getClassification() {
        // Each map step gives an empty Optional on a null result, so a missing record or
        // classification yields null.
        return Optional.ofNullable(bibliographicRecordData)
                .map(BasicBibliographicRecordModelData::getClassification)
                .map(Classification::getDisplayValue)
                .orElse(null);
    }

    @DocTemplateDataModel(description = "Postens DK5 type", example = "bog", translation = "templateModel.example.materialType.book")
    public String getType() {
        // Only the first material type is used, and a null or empty list gives null. Its display
        // value is localized with the constructor's locale.
        return Optional.ofNullable(bibliographicRecordData)
                .map(BasicBibliographicRecordModelData::getMaterialTypes)
                .filter(materialTypes -> !materialTypes.isEmpty())
                .map(materialTypes -> materialTypes.get(0))
                .map(materialType -> materialType.getDisplayValue(locale))
                .orElse(null);
    }
}
