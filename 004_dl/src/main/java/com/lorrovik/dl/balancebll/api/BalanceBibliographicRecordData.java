/*
 * Holds the bibliographic fields shown for a balance's material, each marked with @Extract naming
 * the BibliographicRecordField it is filled from. The author, title and material-type getters
 * replace a missing value with a null object or an empty list and store it, so they never return
 * null, while faust and classification are returned as stored and may be null.
 */
package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.bibliographicrecord.domain.BasicBibliographicRecordModelData;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicInformationPOJO;
import com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField;
import com.systematic.ll.cicero.bibliographicinformation.Extract;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Classification;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.MaterialType;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BalanceBibliographicRecordData extends BibliographicInformationPOJO implements
      BasicBibliographicRecordModelData {

    @Extract(BibliographicRecordField.FAUST)
    private String faust;

    @Extract(BibliographicRecordField.AUTHOR)
    private Author author;

    @Extract(BibliographicRecordField.TITLE)
    private Title title;

    @Extract(BibliographicRecordField.MATERIAL_TYPE)
    private List<MaterialType> materialTypes;

    @Extract(BibliographicRecordField.CLASSIFICATION)
    private Classification classification;

    public String getFaust() {
        return faust;
    }

    public Author getAuthor() {
        if (author == null) {
            author = Author.NULL_AUTHOR;
        }
        return author;
    }

    public Classification getClassification() {
        return classification;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public Title getTitle() {
        if (title == null) {
            title = Title.NULL_TITLE;
        }
        return title;
    }

    public void setTitle(Title title) {
        this.title = title;
    }

    /**
     * Returns a read-only view; changing the list has to go through the setter.
     */
    public List<MaterialType> getMaterialTypes() {
        if (materialTypes == null) {
            materialTypes = new ArrayList<>();
        }

        return Collections.unmodifiableList(materialTypes);
    }

    /**
     * Copies the given list, so later changes to the argument are not seen; a null argument throws
     * NullPointerException.
     */
    public void setMaterialTypes(List<MaterialType> materialTypes) {
        this.materialTypes = new ArrayList<>(materialTypes);
    }
}
