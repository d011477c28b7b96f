/*
 * Bound to XML with FIELD access: JAXB maps each protected field to an element named after the
 * field, since none carries @XmlElement, and writes them in propOrder order. Scalar descriptors
 * are plain strings with pass-through accessors. The two repeating identifier lists have no
 * setters and are created lazily by their getters. The class is Serializable, so instances can
 * also travel in Java serialized form.
 */
package com.lorrovik.dl.ill.generated.iso18626;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description of the requested title. Every element is optional; identifiers of the item (ISBN,
 * ISSN ...) and of catalogue records repeat.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "supplierUniqueRecordId",
    "title",
    "author",
    "subtitle",
    "seriesTitle",
    "edition",
    "titleOfComponent",
    "authorOfComponent",
    "volume",
    "issue",
    "pagesRequested",
    "estimatedNoPages",
    "bibliographicItemId",
    "sponsor",
    "informationSource",
    "bibliographicRecordId"
})
@XmlRootElement(name = "bibliographicInfo")
public class BibliographicInfo
    implements Serializable
{

    // Fixed at 1. Changing it makes instances serialized before the change fail to deserialize
    // with an InvalidClassException.
    private final static long serialVersionUID = 1L;
    // Element names come from the field names; this field maps to supplierUniqueRecordId. Renaming
    // a field changes the XML unless an annotation is added.
    protected String supplierUniqueRecordId;
    protected String title;
    protected String author;
    protected String subtitle;
    protected String seriesTitle;
    protected String edition;
    protected String titleOfComponent;
    protected String authorOfComponent;
    protected String volume;
    protected String issue;
    // Volume, issue and page fields are all text and nothing parses them, so a value such as
    // "12-15" is kept exactly as given.
    protected String pagesRequested;
    protected String estimatedNoPages;
    // One list entry per repeated bibliographicItemId element. The field stays null until its
    // getter or the unmarshaller creates it.
    protected List<BibliographicItemId> bibliographicItemId;
    protected String sponsor;
    protected String informationSource;
    // Handled the same lazy way as bibliographicItemId. Its entries are written last, after
    // informationSource.
    protected List<BibliographicRecordId> bibliographicRecordId;

    public String getSupplierUniqueRecordId() {
        return supplierUniqueRecordId;
    }

    public void setSupplierUniqueRecordId(String value) {
        this.supplierUniqueRecordId = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String value) {
        this.author = value;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String value) {
        this.subtitle = value;
    }

    public String getSeriesTitle() {
        return seriesTitle;
    }

    public void setSeriesTitle(String value) {
        this.seriesTitle = value;
    }

    public String getEdition() {
        return edition;
    }

    public void setEdition(String value) {
        this.edition = value;
    }

    public String getTitleOfComponent() {
        return titleOfComponent;
    }

    public void setTitleOfComponent(String value) {
        this.titleOfComponent = value;
    }

    public String getAuthorOfComponent() {
        return authorOfComponent;
    }

    public void setAuthorOfComponent(String value) {
        this.authorOfComponent = value;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String value) {
        this.volume = value;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String value) {
        this.issue = value;
    }

    public String getPagesRequested() {
        return pagesRequested;
    }

    public void setPagesRequested(String value) {
        this.pagesRequested = value;
    }

    public String getEstimatedNoPages() {
        return estimatedNoPages;
    }

    public void setEstimatedNoPages(String value) {
        this.estimatedNoPages = value;
    }

    // Creates an empty ArrayList on first access and returns the live list, so callers add
    // identifiers to it directly. Calling it makes the field non-null, but an empty list adds no
    // elements to the output.
    public List<BibliographicItemId> getBibliographicItemId() {
        if (bibliographicItemId == null) {
            bibliographicItemId = new ArrayList<BibliographicItemId>();
        }
        return this.bibliographicItemId;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String value) {
        this.sponsor = value;
    }

    public String getInformationSource() {
        return informationSource;
    }

    public void setInformationSource(String value) {
        this.informationSource = value;
    }

    // Works like getBibliographicItemId: lazy creation, a live list and no copy.
    public List<BibliographicRecordId> getBibliographicRecordId() {
        if (bibliographicRecordId == null) {
            bibliographicRecordId = new ArrayList<BibliographicRecordId>();
        }
        return this.bibliographicRecordId;
    }

}
