package com.lorrovik.dl.bibliographicrecord.domain;

/**
 * One validation error of a record sent for update. The positions index the record's fields and
 * the subfields within that field; either may be null when the error is not tied to it.
 */
public class BibliographicRecordValidation {
    /**
     * Null when the error is not tied to a field.
     */
    private Integer positionOfField;
    /**
     * Null when the error is not tied to a subfield.
     */
    private Integer positionOfSubField;
    private String message;

    public Integer getPositionOfField() {
        return positionOfField;
    }

    public void setPositionOfField(Integer positionOfField) {
        this.positionOfField = positionOfField;
    }

    public Integer getPositionOfSubField() {
        return positionOfSubField;
    }

    public void setPositionOfSubField(Integer positionOfSubField) {
        this.positionOfSubField = positionOfSubField;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
