/*
 * Holds bibliographic values taken from a record, each field marked with @Extract naming the
 * record field it maps to, and exposes them through the BasicBibliographicRecordModelData getters
 * plus type and material types. The title and author getters never return null: a missing value is
 * replaced by a null-object constant on first read and kept.
 */
package com.lorrovik.dl.ill.domain;

import com.lorrovik.dl.bibliographicrecord.domain.BasicBibliographicRecordModelData;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicInformationPOJO;
import com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField;
import com.systematic.ll.cicero.bibliographicinformation.Extract;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Classification;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.MaterialType;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.util.List;

public class BibliographicRecordILLPrintData extends BibliographicInformationPOJO implements
        BasicBibliographicRecordModelData {
    @Extract(BibliographicRecordField.FAUST)
    private String faust;

    @Extract(BibliographicRecordField.TITLE)
    private Title title;

    @Extract(BibliographicRecordField.AUTHOR)
    private Author author;

    @Extract(BibliographicRecordField.CLASSIFICATION)
    private Classification classification;

    @Extract(BibliographicRecordField.TYPE)
    private String type;

    @Extract(BibliographicRecordField.MATERIAL_TYPE)
    private List<MaterialType> materialTypes;

    @Override
    public String getFaust() {
        return faust;
    }

    @Override
    public Title getTitle() {
        // Storing Title.NULL_TITLE in place of null lets callers read the title without null
        // checks; faust, classification, type and material types may still be null.
        if (title == null) {
            title = Title.NULL_TITLE;
        }
        return title;
    }

    @Override
    public Author getAuthor() {
        // Same null-object rule as the title, using Author.NULL_AUTHOR.
        if (author == null) {
            author = Author.NULL_AUTHOR;
        }
        return author;
    }

    @Override
    public Classification getClassification() {
        return classification;
    }

    public String getType() { return type; }

    public List<MaterialType> getMaterialTypes() { return materialTypes; }
}
