/*
 * Holds a record's extracted fields for duplicate checks. These are FAUST, title, author,
 * classification, material types and the periodical flag, plus an agency and a free-text message
 * that are not extracted. Getters for title, author and material types never return null: they
 * store a null-object or an empty list on first read. Several interface methods return fixed
 * values, not field data.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicInformationPOJO;
import com.lorrovik.dl.bibliographicrecord.domain.HasIsPeriodical;
import com.lorrovik.dl.bibliographicrecord.domain.HasMaterialCategory;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField;
import com.systematic.ll.cicero.bibliographicinformation.Extract;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Classification;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.MaterialType;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class BibliographicRecordInfoForDuplicates extends BibliographicInformationPOJO
        implements HasMaterialCategory, HasIsPeriodical {

    private AgencyId agencyId;

    @Extract(BibliographicRecordField.FAUST)
    private String faustNo;
    @Extract(BibliographicRecordField.TITLE)
    private Title title;
    @Extract(BibliographicRecordField.AUTHOR)
    private Author author;
    @Extract(BibliographicRecordField.CLASSIFICATION)
    private Classification classification;
    @Extract(BibliographicRecordField.MATERIAL_TYPE)
    private List<MaterialType> materialTypes;
    @Extract(BibliographicRecordField.IS_PERIODICAL)
    private Boolean isPeriodical;

    private String message;

    public String getFaustNo() {
        return faustNo;
    }

    public void setFaustNo(String faustNo) {
        this.faustNo = faustNo;
    }

    public Classification getClassification() {
        return classification;
    }

    public void setClassification(Classification classification) {
        this.classification = classification;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    /**
     * On a null field, stores Title.NULL_TITLE and returns it, so the getter changes state. Later
     * calls and any serialization see the sentinel, not null.
     */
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
     * Works like getTitle, using Author.NULL_AUTHOR as the stored fallback.
     */
    public Author getAuthor() {
        if (author == null) {
            author = Author.NULL_AUTHOR;
        }
        return author;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    /**
     * The first call on a null field creates an empty ArrayList and stores it through the lambda.
     * Later calls return that same list, so callers can add to it directly.
     */
    public List<MaterialType> getMaterialTypes() {
        return lazyInit(materialTypes, materialTypes -> this.materialTypes = materialTypes);
    }

    public void setMaterialTypes(List<MaterialType> materialTypes) {
        this.materialTypes = materialTypes;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    @JsonIgnore
    public String getMaterialCategory() {
        return null;
    }

    /**
     * Generic helper: returns value unchanged when it is non-null, otherwise creates an empty
     * list, hands it to setter and returns it.
     */
    private static <T> List<T> lazyInit(List<T> value, Consumer<List<T>> setter) {
        if (value == null) {
            value = new ArrayList<>();
            setter.accept(value);
        }
        return value;
    }

    /**
     * Returns this, so the call can be chained after construction or other setters.
     */
    public BibliographicRecordInfoForDuplicates setPeriodical(Boolean periodical) {
        isPeriodical = periodical;
        return this;
    }

    @Override
    public boolean getIsPeriodical() {
        return false;
    }
}
