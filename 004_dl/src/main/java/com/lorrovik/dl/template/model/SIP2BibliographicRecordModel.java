/*
 * Gives SIP2 templates a null-tolerant view of bibliographic data. Each getter returns null when
 * the data object or the requested field is missing. Title and author are unwrapped from their
 * typed objects through getValue; the other fields are plain strings returned as they are.
 */
package com.lorrovik.dl.template.model;

public class SIP2BibliographicRecordModel implements TemplateDataModel {
    /**
     * May be null; each getter checks it before reading any field.
     */
    private final SIP2BibliographicRecordModelData bibliographicRecordModelData;

    public SIP2BibliographicRecordModel(SIP2BibliographicRecordModelData bibliographicRecordData) {
        this.bibliographicRecordModelData = bibliographicRecordData;
    }

    @DocTemplateDataModel(description = "Postens titel", example = "Zappa")
    public String getTitle() {
        if ((null != bibliographicRecordModelData) && (null != bibliographicRecordModelData.getTitle())) {
            // Title is an object, so its text is taken with getValue(); a Title whose value is
            // null still yields null.
            return bibliographicRecordModelData.getTitle().getValue();
        }
        return null;
    }

    @DocTemplateDataModel(description = "Postens forfatter", example = "Reuter Bjarne")
    public String getAuthor() {
        if ((null != bibliographicRecordModelData) && (null != bibliographicRecordModelData.getAuthor())) {
            return bibliographicRecordModelData.getAuthor().getValue();
        }
        return null;
    }

    @DocTemplateDataModel(description = "Postens DK5 klassificering", example = "86")
    public String getClassification() {
        // For the string fields the extra null check changes nothing, because a null field returns
        // null either way; the check mainly guards against a null data object.
        if ((null != bibliographicRecordModelData) && (null != bibliographicRecordModelData.getDisplayClassification())) {
            return bibliographicRecordModelData.getDisplayClassification();
        }
        return null;
    }

    @DocTemplateDataModel(description = "Postens DK5 type", example = "bog")
    public String getType() {
        if ((null != bibliographicRecordModelData) && (null != bibliographicRecordModelData.getType())) {
            return bibliographicRecordModelData.getType();
        }
        return null;
    }

    @DocTemplateDataModel(description = "Postens DK5 subtype", example = "Romaner")
    public String getSubType() {
        if ((null != bibliographicRecordModelData) && (null != bibliographicRecordModelData.getSubType())) {
            return bibliographicRecordModelData.getSubType();
        }
        return null;
    }
}
