/*
 * Holds one external catalogue search hit as bibliographic data: the raw marc21 string plus fields
 * tagged by @Extract with the BibliographicRecordField each one corresponds to. Most tagged fields
 * are read-only here; only marc21 and the two cover-image fields have setters, and the cover-image
 * ones are required by HasCoverImageData. getIsxn combines the three standard numbers into one
 * string, and getMaterialTypes never returns null because it creates the list on first access.
 */
package com.lorrovik.dl.ccl.search.externalcatalogue;

import com.lorrovik.dl.bibliographicrecord.domain.BibliographicInformationPOJO;
import com.lorrovik.dl.bibliographicrecord.domain.HasMarc21;
import com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField;
import com.systematic.ll.cicero.bibliographicinformation.Extract;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Classification;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.HasCoverImageData;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.MaterialType;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Mapping representation of how the marc21 slim record and id is provided from a search result.
 */
public class ExternalCatalogingSearchResult extends BibliographicInformationPOJO implements HasMarc21, HasCoverImageData {
    private String marc21;

    @Extract(BibliographicRecordField.FAUST)
    private String id;

    @Extract(BibliographicRecordField.PRODUCER_ID)
    private String producerId;

    @Extract(BibliographicRecordField.TITLE)
    private Title title;

    @Extract(BibliographicRecordField.AUTHOR)
    private Author author;

    @Extract(BibliographicRecordField.ISBN)
    private String isbn;

    @Extract(BibliographicRecordField.ISSN)
    private String issn;

    @Extract(BibliographicRecordField.ISMN)
    private String ismn;

    @Extract(BibliographicRecordField.CLASSIFICATION)
    private Classification classification;

    /**
     * May be null until getMaterialTypes first runs, which replaces null with an empty list.
     */
    @Extract(BibliographicRecordField.MATERIAL_TYPE)
    private List<MaterialType> materialTypes;

    @Extract(BibliographicRecordField.MATERIAL_CATEGORY)
    private String materialCategory;

    @Extract(BibliographicRecordField.PUBLISHED_IN_YEAR)
    private String publicationYear;

    @Extract(BibliographicRecordField.COVER_IMAGE_URL)
    private String coverImageUrl;

    @Extract(BibliographicRecordField.COVER_IMAGE_ID)
    private String coverImageId;
    /**
     * The id of the ressource.
     *
     * @return Id
     */
    public String getId() {
        return id;
    }

    public String getProducerId() {
        return producerId;
    }

    /**
     * Title of the record.
     *
     * @return Title
     */
    public Title getTitle() {
        return title;
    }

    public Author getAuthor() {
        return author;
    }

    public String getIsbn() {
        return isbn;
    }

    public String getIssn() {
        return issn;
    }

    public String getIsmn() {
        return ismn;
    }

    /**
     * Joins whichever of ISBN, ISSN and ISMN are non-null, in that order, separated by a comma and
     * a space; for example ISBN "978-1" and ISMN "979-0" with no ISSN give "978-1, 979-0".
     */
    public String getIsxn() {
        return Stream.of(getIsbn(), getIssn(), getIsmn()).filter(Objects::nonNull).collect(Collectors.joining(", "));
    }

    public Classification getClassification() {
        return classification;
    }

    public List<MaterialType> getMaterialTypes() {
        // Delegates to lazyInit, so a null field is replaced by a new list on the first call;
        // later calls, and any changes made to the returned list, share that same stored list.
        return lazyInit(materialTypes, materialTypesSetter -> materialTypes = materialTypesSetter);
    }

    public String getMaterialCategory() {
        return materialCategory;
    }

    public String getPublicationYear() {
        return publicationYear;
    }

    public String getMarc21() {
        return marc21;
    }

    public void setMarc21(String marc21) {
        this.marc21 = marc21;
    }

    @Override
    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    @Override
    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    @Override
    public String getCoverImageId() {
        return coverImageId;
    }

    @Override
    public void setCoverImageId(String coverImageId) {
        this.coverImageId = coverImageId;
    }

    /**
     * Returns value unchanged when it is non-null; otherwise creates an empty ArrayList, hands it
     * to setter so the owning field keeps it, and returns it, so the caller's list and the field
     * are the same object.
     */
    private static <T> List<T> lazyInit(List<T> value, Consumer<List<T>> setter) {
        if (value == null) {
            value = new ArrayList<>();
            setter.accept(value);
        }
        return value;
    }
}
