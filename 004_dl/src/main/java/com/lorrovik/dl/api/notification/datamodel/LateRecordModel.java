/*
 * Collects the details of one bibliographic record and a count of missing materials into a
 * read-only bean whose annotated getters feed notification templates. Every value is fixed in the
 * constructor. The getters only return stored values, except getISBN, which chooses between the
 * two stored ISBNs on each call.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.order.domain.GenerateOrdersBibliographicRecordData;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.ExternalIdDataModel;
import com.lorrovik.dl.template.model.TemplateDataModel;

import java.util.List;

public class LateRecordModel implements TemplateDataModel {

    /**
     * Boxed Integer, but it is always set from an int parameter, so it is never null.
     */
    private Integer numberOfMissingMaterials;
    private String faustNumber;
    private String title;
    private String author;
    private String isbn10;
    private String isbn13;
    private List<ExternalIdDataModel> externalIds;
    private List<String> publishers;
    private String publishedInYear;


    /**
     * Faust number, title text, author text and publication year become an empty string when null,
     * so templates always get text for them. The ISBNs, the publisher list and the external ids
     * are stored as given and may be null. getTitle() and getAuthor() are dereferenced before
     * their value is read, so both must return a non-null object.
     */
    public LateRecordModel(int numberOfMissingMaterials, GenerateOrdersBibliographicRecordData bibliographicRecordData, List<ExternalIdDataModel> externalIds) {
        this.numberOfMissingMaterials = numberOfMissingMaterials;
        this.faustNumber = null == bibliographicRecordData.getFaust() ? "" : bibliographicRecordData.getFaust();
        this.title = null == bibliographicRecordData.getTitle().getValue() ? "" : bibliographicRecordData.getTitle().getValue();
        this.author = null == bibliographicRecordData.getAuthor().getValue() ? "" : bibliographicRecordData.getAuthor().getValue();
        this.isbn10 = bibliographicRecordData.getIsbn10();
        this.isbn13 = bibliographicRecordData.getIsbn13();
        this.externalIds = externalIds;
        this.publishers = bibliographicRecordData.getPublishers();
        this.publishedInYear = null == bibliographicRecordData.getPublishedInYear() ? "" : bibliographicRecordData.getPublishedInYear();
    }

    @DocTemplateDataModel(description = "Antal manglende materialer", example = "2")
    public Integer getNumberOfMissingMaterials() {
        return this.numberOfMissingMaterials;
    }

    @DocTemplateDataModel(description = "Postens titel", example = "Inferno ")
    public String getTitle() {
        return this.title;
    }

    @DocTemplateDataModel(description = "Postens Faustnummer", example = "21133345")
    public String getFaustNumber() {
        return this.faustNumber;
    }

    @DocTemplateDataModel(description = "Postens forfatter", example = "Dan Brown")
    public String getAuthor() {
        return this.author;
    }

    @DocTemplateDataModel(description = "Postens ISBN", example = "0-123456-47-9")
    public String getISBN() {
        // Prefers ISBN-13, then ISBN-10, and treats null and empty alike. For example, isbn13 ""
        // with isbn10 "0-123456-47-9" yields the ISBN-10, and both missing yields "".
        return null != this.isbn13 && !this.isbn13.isEmpty() ? this.isbn13 : (null != this.isbn10 && !this.isbn10.isEmpty() ? this.isbn10 : "");
    }

    @DocTemplateDataModel(description = "Postens id i eksterne systemer", example = "")
    public List<ExternalIdDataModel> getExternalIds() {
        return this.externalIds;
    }

    @DocTemplateDataModel(description = "Postens forlag", example = "Penguin Random House")
    public List<String> getPublishers() {
        return this.publishers;
    }

    @DocTemplateDataModel(description = "Postens udgivelsesår", example = "2020")
    public String getPublishedInYear() {
        return this.publishedInYear;
    }
}
