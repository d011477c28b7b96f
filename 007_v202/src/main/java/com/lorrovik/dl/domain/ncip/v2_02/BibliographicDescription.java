/*
 * Binds a BibliographicDescription element whose parts are mostly free text: author, edition,
 * pagination, publication data, titles and sponsoring body are plain Strings copied as read.
 * Identifiers use their own types, four coded properties use SchemeValuePair, and only
 * BibliographicRecordId repeats, as a lazily created list with no setter. The propOrder places
 * AuthorOfComponent, PublicationDateOfComponent and TitleOfComponent each right after its
 * whole-item field.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Descriptive data of the title an item belongs to. Every element is optional; dates are kept as
 * the text the sender wrote.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "author",
    "authorOfComponent",
    "bibliographicItemId",
    "bibliographicRecordIds",
    "componentId",
    "edition",
    "pagination",
    "placeOfPublication",
    "publicationDate",
    "publicationDateOfComponent",
    "publisher",
    "seriesTitleNumber",
    "title",
    "titleOfComponent",
    "bibliographicLevel",
    "sponsoringBody",
    "electronicDataFormatType",
    "language",
    "mediumType",
    "ext"
})
@XmlRootElement(name = "BibliographicDescription")
public class BibliographicDescription {

    @XmlElement(name = "Author")
    protected String author;
    @XmlElement(name = "AuthorOfComponent")
    protected String authorOfComponent;
    // Holds a single BibliographicItemId, while the record ids below may repeat.
    @XmlElement(name = "BibliographicItemId")
    protected BibliographicItemId bibliographicItemId;
    // Each BibliographicRecordId element adds one entry, kept in document order.
    @XmlElement(name = "BibliographicRecordId")
    protected List<BibliographicRecordId> bibliographicRecordIds;
    @XmlElement(name = "ComponentId")
    protected ComponentId componentId;
    @XmlElement(name = "Edition")
    protected String edition;
    @XmlElement(name = "Pagination")
    protected String pagination;
    @XmlElement(name = "PlaceOfPublication")
    protected String placeOfPublication;
    // Takes a year alone, such as 1998, or a range unparsed, so callers that need a date must
    // parse it themselves.
    @XmlElement(name = "PublicationDate")
    protected String publicationDate;
    @XmlElement(name = "PublicationDateOfComponent")
    protected String publicationDateOfComponent;
    @XmlElement(name = "Publisher")
    protected String publisher;
    // SeriesTitleNumber is one String, and the series title and number are not split apart.
    @XmlElement(name = "SeriesTitleNumber")
    protected String seriesTitleNumber;
    @XmlElement(name = "Title")
    protected String title;
    @XmlElement(name = "TitleOfComponent")
    protected String titleOfComponent;
    // Like language and medium type, this is coded through SchemeValuePair rather than a free
    // String.
    @XmlElement(name = "BibliographicLevel")
    protected SchemeValuePair bibliographicLevel;
    @XmlElement(name = "SponsoringBody")
    protected String sponsoringBody;
    @XmlElement(name = "ElectronicDataFormatType")
    protected SchemeValuePair electronicDataFormatType;
    @XmlElement(name = "Language")
    protected SchemeValuePair language;
    @XmlElement(name = "MediumType")
    protected SchemeValuePair mediumType;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(final String value) {
        this.author = value;
    }

    public String getAuthorOfComponent() {
        return authorOfComponent;
    }

    public void setAuthorOfComponent(final String value) {
        this.authorOfComponent = value;
    }

    public BibliographicItemId getBibliographicItemId() {
        return bibliographicItemId;
    }

    public void setBibliographicItemId(final BibliographicItemId value) {
        this.bibliographicItemId = value;
    }

    // Creates the list lazily, so a description read without record ids returns an empty list, not
    // null.
    public List<BibliographicRecordId> getBibliographicRecordIds() {
        if (bibliographicRecordIds == null) {
            bibliographicRecordIds = new ArrayList<BibliographicRecordId>();
        }
        return this.bibliographicRecordIds;
    }

    public ComponentId getComponentId() {
        return componentId;
    }

    public void setComponentId(final ComponentId value) {
        this.componentId = value;
    }

    public String getEdition() {
        return edition;
    }

    public void setEdition(final String value) {
        this.edition = value;
    }

    public String getPagination() {
        return pagination;
    }

    public void setPagination(final String value) {
        this.pagination = value;
    }

    public String getPlaceOfPublication() {
        return placeOfPublication;
    }

    public void setPlaceOfPublication(final String value) {
        this.placeOfPublication = value;
    }

    public String getPublicationDate() {
        return publicationDate;
    }

    public void setPublicationDate(final String value) {
        this.publicationDate = value;
    }

    public String getPublicationDateOfComponent() {
        return publicationDateOfComponent;
    }

    public void setPublicationDateOfComponent(final String value) {
        this.publicationDateOfComponent = value;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(final String value) {
        this.publisher = value;
    }

    public String getSeriesTitleNumber() {
        return seriesTitleNumber;
    }

    public void setSeriesTitleNumber(final String value) {
        this.seriesTitleNumber = value;
    }

    public String getTitle() {
        return title;
    }

    // Applies no trimming or length limit; the String is stored and written exactly as given.
    public void setTitle(final String value) {
        this.title = value;
    }

    public String getTitleOfComponent() {
        return titleOfComponent;
    }

    // The component title is independent of Title, and either one may be set without the other.
    public void setTitleOfComponent(final String value) {
        this.titleOfComponent = value;
    }

    public SchemeValuePair getBibliographicLevel() {
        return bibliographicLevel;
    }

    public void setBibliographicLevel(final SchemeValuePair value) {
        this.bibliographicLevel = value;
    }

    public String getSponsoringBody() {
        return sponsoringBody;
    }

    public void setSponsoringBody(final String value) {
        this.sponsoringBody = value;
    }

    public SchemeValuePair getElectronicDataFormatType() {
        return electronicDataFormatType;
    }

    public void setElectronicDataFormatType(final SchemeValuePair value) {
        this.electronicDataFormatType = value;
    }

    public SchemeValuePair getLanguage() {
        return language;
    }

    public void setLanguage(final SchemeValuePair value) {
        this.language = value;
    }

    // Coded through SchemeValuePair rather than a free String, like Language above.
    public SchemeValuePair getMediumType() {
        return mediumType;
    }

    public void setMediumType(final SchemeValuePair value) {
        this.mediumType = value;
    }

    // Ext is written last, after all the descriptive parts, as propOrder sets.
    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
