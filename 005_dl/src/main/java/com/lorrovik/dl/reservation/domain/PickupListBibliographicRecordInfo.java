/*
 * Holds the bibliographic fields of one record, each tagged with @Extract naming the record field
 * it corresponds to, and exposes them through the implemented interfaces. The title and author
 * getters swap a null for a shared null object and keep it. The material type and electronic
 * location getters create and store an empty list on first read. The periodical flag reads false
 * when unset. Shelving information is written by two setters and read by getShelvingInformation
 * and getShelfmark. The latter returns its display value or null.
 */
package com.lorrovik.dl.reservation.domain;

import com.lorrovik.dl.bibliographicrecord.domain.BibliographicInformationPOJO;
import com.lorrovik.dl.bibliographicrecord.domain.ExtCirculationBibliographicRecordData;
import com.lorrovik.dl.bibliographicrecord.domain.HasIsPeriodical;
import com.lorrovik.dl.bibliographicrecord.domain.HasMaterialCategory;
import com.systematic.ll.cicero.bibliographicinformation.Extract;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Classification;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.DescriptionAndReferences;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.HasCoverImageData;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.MaterialType;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ShelvingInformation;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import static com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField.AUTHOR;
import static com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField.CD_IDENTIFIER;
import static com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField.CLASSIFICATION;
import static com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField.COVER_IMAGE_ID;
import static com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField.COVER_IMAGE_URL;
import static com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField.EDITION;
import static com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField.ELECTRONIC_LOCATION;
import static com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField.EXTENT;
import static com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField.FAUST;
import static com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField.IS_PERIODICAL;
import static com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField.MATERIAL_CATEGORY;
import static com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField.MATERIAL_TYPE;
import static com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField.NUMBER_CDS;
import static com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField.PUBLISHED_IN_YEAR;
import static com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField.RECORD_COMPANY;
import static com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField.SHELVING_INFORMATION;
import static com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField.TITLE;
import static com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField.TYPE;
import static java.lang.String.format;

/**
 * Container for various bibliographic record info that can be used in lists.
 */
public class PickupListBibliographicRecordInfo extends BibliographicInformationPOJO
    implements HasMaterialCategory, ExtCirculationBibliographicRecordData, HasIsPeriodical, HasCoverImageData {

    @Extract(TITLE)
    private Title title;
    @Extract(AUTHOR)
    private Author author;
    @Extract(CLASSIFICATION)
    private Classification classification;
    @Extract(SHELVING_INFORMATION)
    private ShelvingInformation shelvingInformation;
    @Extract(FAUST)
    private String faust;
    @Extract(EDITION)
    private String edition;
    @Extract(EXTENT)
    private String extent;
    @Extract(RECORD_COMPANY)
    private String musicRecordCompany;
    @Extract(CD_IDENTIFIER)
    private String cdIdentifier;
    /**
     * The CD count is kept as a string, so no numeric check happens here.
     */
    @Extract(NUMBER_CDS)
    private String numberCDs;
    /**
     * materialCategory has a getter but no setter in this class, and it is one of the four values
     * toString reports.
     */
    @Extract(MATERIAL_CATEGORY)
    private String materialCategory;
    @Extract(MATERIAL_TYPE)
    private List<MaterialType> materialTypes;
    @Extract(IS_PERIODICAL)
    private Boolean isPeriodical;
    @Extract(TYPE)
    private String type;
    @Extract(PUBLISHED_IN_YEAR)
    private String publishedInYear;
    /**
     * Holds DescriptionAndReferences entries. Its getter returns an empty list instead of null.
     */
    @Extract(ELECTRONIC_LOCATION)
    private List<DescriptionAndReferences> electronicLocationUri;
    /**
     * The field is spelled coverImageURL, while its accessors use CoverImageUrl.
     */
    @Extract(COVER_IMAGE_URL)
    private String coverImageURL;
    @Extract(COVER_IMAGE_ID)
    private String coverImageId;


    /**
     * The type is a plain string and is not included in toString.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Replaces a null title with Title.NULL_TITLE and stores it, so later calls and toString see
     * that object. A later setTitle(null) clears it again.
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
     * Follows the same null-object rule for the author, using Author.NULL_AUTHOR.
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

    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public String getExtent() {
        return extent;
    }

    public void setExtent(String extent) {
        this.extent = extent;
    }

    public String getMusicRecordCompany() {
        return musicRecordCompany;
    }

    public void setMusicRecordCompany(String musicRecordCompany) {
        this.musicRecordCompany = musicRecordCompany;
    }

    public String getCdIdentifier() {
        return cdIdentifier;
    }

    public void setCdIdentifier(String cdIdentifier) {
        this.cdIdentifier = cdIdentifier;
    }

    public String getNumberCDs() {
        return numberCDs;
    }

    public void setNumberCDs(String numberCDs) {
        this.numberCDs = numberCDs;
    }


    /**
     * Implements the interface accessor, returning the value tagged with FAUST as stored.
     */
    @Override
    public String getFaust() {
        return faust;
    }

    public void setFaust(String faust) {
        this.faust = faust;
    }

    public Classification getClassification() {
        return classification;
    }

    /**
     * lazyInit stores and returns an empty list when none is set, so additions the caller makes
     * stay on this object.
     */
    public List<MaterialType> getMaterialTypes() {
        return lazyInit(materialTypes, materialTypes -> this.materialTypes = materialTypes);
    }

    public ShelvingInformation getShelvingInformation() {
        return shelvingInformation;
    }

    public void setShelvingInformation(ShelvingInformation shelvingInformation) {
        this.shelvingInformation = shelvingInformation;
    }

    @Override
    public String getMaterialCategory() {
        return materialCategory;
    }

    /**
     * Stores the given list itself, so the caller and this object share later changes. A null is
     * kept until the next getMaterialTypes call replaces it with an empty list.
     */
    public void setMaterialTypes(List<MaterialType> materialTypes) {
        this.materialTypes = materialTypes;
    }

    public void setClassification(Classification classification) {
        this.classification = classification;
    }

    /**
     * An unset Boolean reads as false.
     */
    @Override
    public boolean getIsPeriodical() {
        if (isPeriodical == null) {
            return false;
        }
        return isPeriodical;
    }

    @Override
    public void setIsPeriodical(boolean isPeriodical) {
        this.isPeriodical = isPeriodical;
    }

    @Override
    public String toString() {
        // Reads the fields directly, not the getters. A title or author never read through its
        // getter prints as null, while one already replaced prints its null object. For example, a
        // fresh instance gives title='null', author='null', faust='null', materialCategory='null'.
        return format("title='%s', author='%s', faust='%s', materialCategory='%s'", title, author, faust, materialCategory);
    }

    public String getPublishedInYear() {
        return publishedInYear;
    }

    public void setPublishedInYear(String publishedInYear) {
        this.publishedInYear = publishedInYear;
    }

    /**
     * Returns null when no shelving information is set; otherwise returns its display value.
     * setShelvingInformation and setShelfmark both write the field read here.
     */
    public String getShelfmark() {
        if (shelvingInformation == null) {
            return null;
        }
        return shelvingInformation.getDisplayValue();
    }

    public List<DescriptionAndReferences> getElectronicLocationUri() {
        // Follows the same lazy empty-list rule as getMaterialTypes.
        return lazyInit(electronicLocationUri, electronicLocationUri -> this.electronicLocationUri = electronicLocationUri);
    }

    /**
     * Stores the reference as given, with no copy.
     */
    public void setElectronicLocationUri(List<DescriptionAndReferences> electronicLocationUri) {
        this.electronicLocationUri = electronicLocationUri;
    }

    /**
     * Takes ShelvingInformation rather than a string and writes the same field as
     * setShelvingInformation, so whichever of the two runs last wins.
     */
    public void setShelfmark(ShelvingInformation shelvingInformation) {
        this.shelvingInformation = shelvingInformation;
    }

    /**
     * Returns value when it is non-null. Otherwise it creates an empty ArrayList and passes it to
     * setter so the field holds it, then returns it, so the next call finds the stored list.
     */
    private static <T> List<T> lazyInit(List<T> value, Consumer<List<T>> setter) {
        if (value == null) {
            value = new ArrayList<>();
            setter.accept(value);
        }
        return value;
    }

    /**
     * The cover image id and URL are returned as stored, and are null when never set.
     */
    @Override
    public String getCoverImageId() {
        return coverImageId;
    }

    public void setCoverImageId(String newCoverImageId) {
        this.coverImageId = newCoverImageId;
    }

    @Override
    public String getCoverImageUrl() {
        return coverImageURL;
    }

    /**
     * Writes the coverImageURL field that getCoverImageUrl reads.
     */
    public void setCoverImageUrl(String newCoverImageURL) { this.coverImageURL = newCoverImageURL; }


}
