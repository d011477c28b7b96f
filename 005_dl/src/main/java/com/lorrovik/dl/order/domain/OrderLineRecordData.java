package com.lorrovik.dl.order.domain;

import com.lorrovik.dl.bibliographicrecord.domain.BibliographicInformationPOJO;
import com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField;
import com.systematic.ll.cicero.bibliographicinformation.Extract;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.MaterialType;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.util.ArrayList;
import java.util.List;

/**
 * The bibliographic data shown for an order line: title, author, edition, publisher and material
 * types of the ordered record (its faust number is the inherited record id).
 */
public class OrderLineRecordData extends BibliographicInformationPOJO {

    private static final long serialVersionUID = 1L;

    @Extract(BibliographicRecordField.TITLE)
    private Title title;
    @Extract(BibliographicRecordField.AUTHOR)
    private Author author;
    @Extract(BibliographicRecordField.EDITION)
    private String edition;
    /**
     * Filled from PUBLISHER_AND_YEAR, not from a publisher-only field.
     */
    @Extract(BibliographicRecordField.PUBLISHER_AND_YEAR)
    private String publisher;
    @Extract(BibliographicRecordField.MATERIAL_TYPE)
    private List<MaterialType> materialTypes;

    /**
     * Never null: a missing title reads as NULL_TITLE.
     */
    public Title getTitle() {
        return title == null ? Title.NULL_TITLE : title;
    }

    /**
     * Null is accepted; getTitle then reads it back as NULL_TITLE, not null.
     */
    public void setTitle(Title title) {
        this.title = title;
    }

    /**
     * Never null: a missing author reads as NULL_AUTHOR.
     */
    public Author getAuthor() {
        return author == null ? Author.NULL_AUTHOR : author;
    }

    /**
     * Null is accepted; getAuthor then reads it back as NULL_AUTHOR, not null.
     */
    public void setAuthor(Author author) {
        this.author = author;
    }

    /**
     * Unlike title and author there is no fallback, so this may return null.
     */
    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public List<MaterialType> getMaterialTypes() {
        // Never null: a missing list is replaced by a new empty one that callers can add to.
        if (materialTypes == null) {
            materialTypes = new ArrayList<>();
        }
        return materialTypes;
    }

    /**
     * Null is allowed and reads back as an empty list.
     */
    public void setMaterialTypes(List<MaterialType> materialTypes) {
        this.materialTypes = materialTypes;
    }
}
