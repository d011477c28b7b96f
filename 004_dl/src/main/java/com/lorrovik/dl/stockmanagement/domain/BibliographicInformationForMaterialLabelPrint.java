/*
 * Holds the bibliographic fields used when printing a material label. Each field carries an
 * @Extract annotation that names the BibliographicRecordField it corresponds to, and the
 * no-argument constructor leaves all fields unset for that path. The many-argument constructor
 * fills the fields directly. It wraps single strings into the one-element lists and composite
 * objects the fields are typed as. The getters return the stored values, but author and title fall
 * back to null-object constants. Only shelf signatures and popular series have setters.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.bibliographicrecord.domain.BibliographicInformationPOJO;
import com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField;
import com.systematic.ll.cicero.bibliographicinformation.Extract;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Classification;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.PopularSeries;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ShelfSignature;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ShelfmarkFields;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.util.Collections;
import java.util.List;

public class BibliographicInformationForMaterialLabelPrint extends BibliographicInformationPOJO {

    /**
     * The list-typed fields below take lists because the annotated record fields can hold several
     * values, such as multiple shelf signatures or series entries.
     */
    @Extract(BibliographicRecordField.FAUST)
    private String faust;
    @Extract(BibliographicRecordField.AUTHOR)
    private Author author;
    @Extract(BibliographicRecordField.TITLE)
    private Title title;
    @Extract(BibliographicRecordField.CLASSIFICATION)
    private Classification classification;
    @Extract(BibliographicRecordField.ISBN)
    private String isbn;
    @Extract(BibliographicRecordField.ISSN)
    private String issn;
    @Extract(BibliographicRecordField.ATTACHMENT_COUNT)
    private String attachmentCount;
    @Extract(BibliographicRecordField.EDITION)
    private String edition;
    @Extract(BibliographicRecordField.BOOK_INFO)
    private String bookInfo;
    @Extract(BibliographicRecordField.LIX_NUMBER)
    private String lixNumber;
    @Extract(BibliographicRecordField.LET_NUMBER)
    private String letNumber;
    @Extract(BibliographicRecordField.SERIES_TITLE_INFORMATION)
    private List<String> seriesTitleInformation;
    @Extract(BibliographicRecordField.PUBLISHED_IN_YEAR)
    private String publishedInYear;
    @Extract(BibliographicRecordField.SHELF_SIGNATURE)
    private List<ShelfSignature> shelfSignatures;
    @Extract(BibliographicRecordField.SERIES_NUMBER_INFORMATION)
    private List<String> seriesNumberInformation;

    @Extract(BibliographicRecordField.POPULAR_SERIES)
    private List<PopularSeries> popularSeries;
    @Extract(BibliographicRecordField.SHELFMARK_FIELDS)
    private ShelfmarkFields shelfmarkFields;

    /**
     * Leaves every field null. getAuthor and getTitle still return non-null constants, while every
     * other getter returns null until the field is filled.
     */
    public BibliographicInformationForMaterialLabelPrint() {}

    public BibliographicInformationForMaterialLabelPrint(
            final String attachmentCount,
            final Author author,
            final String bookInfo,
            final Classification classification,
            final String edition,
            final String faust,
            final String isbn,
            final String issn,
            final String lixNumber,
            final String letNumber,
            final Title title,
            final String shelfSignatureString,
            final ShelfmarkFields shelfmarkFields,
            final String publishedInYear,
            final String seriesTitleInformation,
            final String seriesNumberInformation,
            final String popularSeriesTitleInformation,
            final String popularSeriesNumberInformation) {
        this.title = title;
        this.author = author;
        this.classification = classification;
        this.faust = faust;
        this.attachmentCount = attachmentCount;
        this.bookInfo = bookInfo;
        this.edition = edition;
        this.isbn = isbn;
        this.issn = issn;
        this.lixNumber = lixNumber;
        this.letNumber = letNumber;
        // Puts the one shelf signature string as the only entry of a single ShelfSignature, with
        // null and two empty lists for its other three arguments. Collections.singletonList is
        // immutable, so to change it a caller must replace the whole list through
        // setShelfSignatures rather than add to it.
        this.shelfSignatures = Collections.singletonList(new ShelfSignature(Collections.singletonList(shelfSignatureString), null, Collections.emptyList(), Collections.emptyList()));
        this.shelfmarkFields = shelfmarkFields;
        this.publishedInYear = publishedInYear;
        // A null argument still gives a one-element list that holds null, not an empty list; for
        // example, seriesTitleInformation = null gives [null]. The same applies to
        // seriesNumberInformation on the next line.
        this.seriesTitleInformation = Collections.singletonList(seriesTitleInformation);
        this.seriesNumberInformation = Collections.singletonList(seriesNumberInformation);
        // Pairs the popular-series title and number strings in one PopularSeries, with null for
        // its last two arguments, and wraps it in an immutable one-element list.
        this.popularSeries = Collections.singletonList(new PopularSeries(popularSeriesTitleInformation, popularSeriesNumberInformation, null, null));
    }

    public String getFaust() {
        return faust;
    }

    /**
     * Replaces a missing author with Author.NULL_AUTHOR and stores it, so the first call on an
     * empty instance changes the field. This getter never returns null.
     */
    public Author getAuthor() {
        if (author == null) {
            author = Author.NULL_AUTHOR;
        }
        return author;
    }

    /**
     * Works like getAuthor: a null title is replaced once by Title.NULL_TITLE, and that constant
     * is returned from then on.
     */
    public Title getTitle() {
        if (title == null) {
            title = Title.NULL_TITLE;
        }
        return title;
    }

    /**
     * Unlike author and title, a missing classification is returned as null, so callers must check
     * it.
     */
    public Classification getClassification() {
        return classification;
    }

    public String getIsbn() {
        return isbn;
    }

    public String getIssn() {
        return issn;
    }


    public String getAttachmentCount() {
        return attachmentCount;
    }

    public String getEdition() {
        return edition;
    }

    public String getBookInfo() {
        return bookInfo;
    }

    public String getLixNumber() {
        return lixNumber;
    }

    public String getLetNumber() {
        return letNumber;
    }

    public List<String> getSeriesTitleInformation() {
        return seriesTitleInformation;
    }

    public String getPublishedInYear() {
        return publishedInYear;
    }

    /**
     * Returns the stored list itself. When the many-argument constructor built it, it cannot be
     * modified.
     */
    public List<ShelfSignature> getShelfSignatures() {
        return shelfSignatures;
    }

    public void setShelfSignatures(List<ShelfSignature> shelfSignatures) {
        this.shelfSignatures = shelfSignatures;
    }

    public List<String> getSeriesNumberInformation() {
        return seriesNumberInformation;
    }

    public List<PopularSeries> getPopularSeries() {
        return popularSeries;
    }

    public void setPopularSeries(List<PopularSeries> popularSeries) {
        this.popularSeries = popularSeries;
    }

    public ShelfmarkFields getShelfmarkFields() {
        return shelfmarkFields;
    }
}
