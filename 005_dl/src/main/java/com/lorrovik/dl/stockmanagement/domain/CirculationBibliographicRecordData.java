/*
 * Holds the bibliographic fields that circulation reads for a material, filled either by
 * extraction of the record fields named in @Extract or directly through the constructors and
 * setters. The title and author getters substitute shared null objects for missing values. The
 * material type getter creates an empty list on demand, so callers of these three need no null
 * check. Classification, shelving information and faust are returned as stored and may be null.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.bibliographicrecord.domain.BasicBibliographicRecordModelData;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicInformationPOJO;
import com.lorrovik.dl.bibliographicrecord.domain.ExtCirculationBibliographicRecordData;
import com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField;
import com.systematic.ll.cicero.bibliographicinformation.Extract;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Classification;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.MaterialType;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ShelvingInformation;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.util.ArrayList;
import java.util.List;

/**
 * The bibliographic data that circulation (checkout, checkin, reservations, receiving) shows for a
 * material.
 */
public class CirculationBibliographicRecordData extends BibliographicInformationPOJO
        implements BasicBibliographicRecordModelData, ExtCirculationBibliographicRecordData {

    private static final long serialVersionUID = 1L;

    @Extract(BibliographicRecordField.FAUST)
    private String faust;
    @Extract(BibliographicRecordField.TITLE)
    private Title title;
    @Extract(BibliographicRecordField.AUTHOR)
    private Author author;
    @Extract(BibliographicRecordField.CLASSIFICATION)
    private Classification classification;
    @Extract(BibliographicRecordField.SHELVING_INFORMATION)
    private ShelvingInformation shelvingInformation;
    @Extract(BibliographicRecordField.MATERIAL_TYPE)
    private List<MaterialType> materialTypes;

    /**
     * Leaves every field null; the getters then return Title.NULL_TITLE, Author.NULL_AUTHOR and an
     * empty list, and null for the rest.
     */
    public CirculationBibliographicRecordData() {
    }

    /**
     * Plain texts for a material that is not looked up, e.g. during offline operation.
     */
    public CirculationBibliographicRecordData(String title, String author) {
        // Both texts are wrapped even when null: ("Some title", null) stores an Author built
        // around null, so getAuthor returns that object, not Author.NULL_AUTHOR. Classification
        // and shelving information stay null.
        this(new Title(title), new Author(author), null, null);
    }

    /**
     * faust and materialTypes are not set here and stay null until a setter runs.
     */
    public CirculationBibliographicRecordData(Title title, Author author, Classification classification,
                                              ShelvingInformation shelvingInformation) {
        this.title = title;
        this.author = author;
        this.classification = classification;
        this.shelvingInformation = shelvingInformation;
    }

    @Override
    public String getFaust() {
        return faust;
    }

    public void setFaust(String faust) {
        this.faust = faust;
    }

    @Override
    public Title getTitle() {
        // The null object is returned only; the field itself stays null, so a later setTitle still
        // replaces it.
        return title == null ? Title.NULL_TITLE : title;
    }

    public void setTitle(Title title) {
        this.title = title;
    }

    @Override
    public Author getAuthor() {
        return author == null ? Author.NULL_AUTHOR : author;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    @Override
    public Classification getClassification() {
        // Unlike title and author, a missing classification is returned as null.
        return classification;
    }

    public void setClassification(Classification classification) {
        this.classification = classification;
    }

    public ShelvingInformation getShelvingInformation() {
        return shelvingInformation;
    }

    public void setShelvingInformation(ShelvingInformation shelvingInformation) {
        this.shelvingInformation = shelvingInformation;
    }

    /**
     * Never null: an empty list is created and kept on first access.
     */
    @Override
    public List<MaterialType> getMaterialTypes() {
        // The created list is stored in the field, so items a caller adds to it stay on this
        // object. After setMaterialTypes(null), the next call creates a fresh empty list.
        if (materialTypes == null) {
            materialTypes = new ArrayList<>();
        }
        return materialTypes;
    }

    public void setMaterialTypes(List<MaterialType> materialTypes) {
        this.materialTypes = materialTypes;
    }
}
