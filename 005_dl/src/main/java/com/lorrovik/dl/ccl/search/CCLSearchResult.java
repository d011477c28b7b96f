/*
 * Holds one bibliographic search hit whose fields each name, through @Extract, the record field
 * they are filled from. It also carries a MARC21 string and a set of CQL feedback results that
 * have no @Extract. Several getters hide missing values: title and author fall back to shared null
 * constants, isbn and materialTypes to stored empty lists, isPeriodical to false and
 * minimumLoanerAge to 0. getIdentifierAsString joins the ISBN, ISSN and ISMN values into one
 * display string and is kept out of JSON.
 */
package com.lorrovik.dl.ccl.search;

import com.lorrovik.dl.bibliographicrecord.domain.BibliographicInformationPOJO;
import com.lorrovik.dl.bibliographicrecord.domain.HasIsPeriodical;
import com.lorrovik.dl.bibliographicrecord.domain.HasMarc21;
import com.lorrovik.dl.bibliographicrecord.domain.HasMaterialCategory;
import com.lorrovik.dl.bibliographicrecord.domain.HasSearchCodeCategory;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField;
import com.systematic.ll.cicero.bibliographicinformation.Extract;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Classification;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.MaterialType;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.SearchCodeType;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ShelfSignature;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ShelvingInformation;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import org.apache.commons.lang3.StringUtils;

public class CCLSearchResult extends BibliographicInformationPOJO implements HasMaterialCategory, HasSearchCodeCategory, HasMarc21, HasIsPeriodical {

    /**
     * Fixed serialization version, so changing the class does not by itself alter the identity
     * Java serialization checks.
     */
    private static final long serialVersionUID = 4861797274284624295L;
    private static final String LIST_SEPARATOR = ", ";
    /**
     * Package-private and not extracted; filled only through setMarc21 or by code in this package.
     */
    String marc21;

    /**
     * Has a getter but no setter in this class.
     */
    @Extract(BibliographicRecordField.FAUST)
    private String faustNo;

    @Extract(BibliographicRecordField.PRODUCER_ID)
    private String producerId;

    @Extract(BibliographicRecordField.TITLE)
    private Title title;

    @Extract(BibliographicRecordField.ISBN)
    private List<String> isbn;

    @Extract(BibliographicRecordField.ISSN)
    private String issn;

    @Extract(BibliographicRecordField.ISMN)
    private String ismn;

    @Extract(BibliographicRecordField.AUTHOR)
    private Author author;

    @Extract(BibliographicRecordField.CLASSIFICATION)
    private Classification classification;

    @Extract(BibliographicRecordField.SHELF_SIGNATURE)
    private ShelfSignature shelfSignature;

    @Extract(BibliographicRecordField.SHELVING_INFORMATION)
    private ShelvingInformation shelvingInformation;

    @Extract(BibliographicRecordField.MATERIAL_TYPE)
    private List<MaterialType> materialTypes;

    @Extract(BibliographicRecordField.MATERIAL_CATEGORY)
    private String materialCategory;

    /**
     * The accessors repeat this spelling, so the bean property is publisedInYear.
     */
    @Extract(BibliographicRecordField.PUBLISHED_IN_YEAR)
    private String publisedInYear;

    @Extract(BibliographicRecordField.SEARCH_CODE_CATEGORY)
    private SearchCodeType searchCodeCategory;

    /**
     * Wrapper, so it can be null when never set; getIsPeriodical turns null into false.
     */
    @Extract(BibliographicRecordField.IS_PERIODICAL)
    private Boolean isPeriodical;

    /**
     * Can be null when never set, which getMinimumLoanerAge reports as 0.
     */
    @Extract(BibliographicRecordField.MINIMUM_LOANER_AGE)
    private Integer minimumLoanerAge;

    @Extract(BibliographicRecordField.COVER_IMAGE_ID)
    private String coverImageId;

    @Extract(BibliographicRecordField.COVER_IMAGE_URL)
    private String coverImageUrl;

    /**
     * Starts as an empty set, but setCqlFeedbackSearchResults stores any reference given, null
     * included, and the getter returns it unchanged.
     */
    private Set<CQLFeedbackSearchResult> cqlFeedbackSearchResults = new HashSet<>();

    public String getIsmn() {
        return ismn;
    }

    public void setIsmn(String ismn) {
        this.ismn = ismn;
    }

    public String getIssn() {
        return issn;
    }

    public void setIssn(String issn) {
        this.issn = issn;
    }

    /**
     * Returns the live field list, creating and storing an empty one through lazyInit when it is
     * null.
     */
    public List<String> getIsbn() {
        return lazyInit(this.isbn, isbn -> this.isbn = isbn);
    }

    public void setIsbn(List<String> isbn) {
        this.isbn = isbn;
    }

    @JsonIgnore
    public String getIdentifierAsString() {
        List<String> totalList = new ArrayList<>();
        if (isbn != null) {
            totalList.addAll(isbn);
        }
        if (StringUtils.isNotBlank(issn)) {
            totalList.add(issn);
        }
        if (StringUtils.isNotBlank(ismn)) {
            totalList.add(ismn);
        }
        return String.join(LIST_SEPARATOR, totalList);
    }

    public String getFaustNo() {
        return faustNo;
    }

    /**
     * Replaces a null title with Title.NULL_TITLE and stores it, so later calls return that same
     * constant until setTitle changes it.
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
     * Same fallback as getTitle, using Author.NULL_AUTHOR.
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

    public Classification getClassification() {
        return classification;
    }

    public void setClassification(Classification classification) {
        this.classification = classification;
    }

    public ShelfSignature getShelfSignature() {
        return shelfSignature;
    }

    public void setShelfSignature(ShelfSignature shelfSignature) {
        this.shelfSignature = shelfSignature;
    }

    public ShelvingInformation getShelvingInformation() {
        return shelvingInformation;
    }

    public void setShelvingInformation(ShelvingInformation shelvingInformation) {
        this.shelvingInformation = shelvingInformation;
    }

    /**
     * Same lazy empty-list creation as getIsbn.
     */
    public List<MaterialType> getMaterialTypes() {
        return lazyInit(materialTypes, materialTypes -> this.materialTypes = materialTypes);
    }

    public void setMaterialTypes(List<MaterialType> materialTypes) {
        this.materialTypes = materialTypes;
    }

    public String getMaterialCategory() {
        return materialCategory;
    }

    public void setMaterialCategory(String materialCategory) {
        this.materialCategory = materialCategory;
    }

    public String getPublisedInYear() {
        return publisedInYear;
    }

    public void setPublisedInYear(String publisedInYear) {
        this.publisedInYear = publisedInYear;
    }

    public String getProducerId() {
        return producerId;
    }

    public void setProducerId(String producerId) {
        this.producerId = producerId;
    }

    public SearchCodeType getSearchCodeCategory() {
        return searchCodeCategory;
    }

    public void setSearchCodeCategory(SearchCodeType searchCodeCategory) {
        this.searchCodeCategory = searchCodeCategory;
    }

    /**
     * Maps null to false so the unboxing into the primitive return cannot throw.
     */
    public boolean getIsPeriodical() {
        if (isPeriodical == null) {
            return false;
        }
        return isPeriodical;
    }

    /**
     * Takes a primitive, so once set the field can no longer be null.
     */
    public void setIsPeriodical(boolean isPeriodical) {
        this.isPeriodical = isPeriodical;
    }

    public Set<CQLFeedbackSearchResult> getCqlFeedbackSearchResults() {
        return cqlFeedbackSearchResults;
    }

    public void setCqlFeedbackSearchResults(Set<CQLFeedbackSearchResult> cqlFeedbackSearchResults) {
        this.cqlFeedbackSearchResults = cqlFeedbackSearchResults;
    }

    public int getMinimumLoanerAge() {
        return minimumLoanerAge == null ? 0 : minimumLoanerAge;
    }

    /**
     * Stores 0 for null, so the field is non-null after any call.
     */
    public void setMinimumLoanerAge(Integer minimumLoanerAge) {
        this.minimumLoanerAge = minimumLoanerAge == null ? 0 : minimumLoanerAge;
    }

    public String getMarc21() {
        return marc21;
    }

    public void setMarc21(String marc21) {
        this.marc21 = marc21;
    }

    public String getCoverImageId() {
        return coverImageId;
    }

    public void setCoverImageId(String coverImageId) {
        this.coverImageId = coverImageId;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    /**
     * Takes the field's current value and, only when it is null, makes a new ArrayList and passes
     * it to the setter lambda, which assigns it to the field. The returned list and the field are
     * then the same object, so callers' additions persist.
     */
    private static <T> List<T> lazyInit(List<T> value, Consumer<List<T>> setter) {
        if (value == null) {
            value = new ArrayList<>();
            setter.accept(value);
        }
        return value;
    }

}
