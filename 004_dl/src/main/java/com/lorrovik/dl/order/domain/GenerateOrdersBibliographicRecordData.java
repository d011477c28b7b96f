/*
 * Bundles the record data needed to print an order. The Extract-annotated fields name the record
 * field that fills each one. Publishers, binding, internal notes, external ids and barcodes have
 * no annotation and are set through setters. The title and author getters substitute null objects,
 * and each list setter turns null into a new empty list, which is how the class keeps its
 * null-free promise. Lists are stored and returned as the same objects, not copied, so changes
 * made through a getter's result show up in this instance.
 */
package com.lorrovik.dl.order.domain;

import com.lorrovik.dl.bibliographicrecord.domain.BibliographicInformationPOJO;
import com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField;
import com.systematic.ll.cicero.bibliographicinformation.Extract;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Binding;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ExternalId;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.util.ArrayList;
import java.util.List;

/**
 * The bibliographic data that generated orders and late-delivery notices print for a record.
 * Title and author are never null; the lists are never null.
 */
public class GenerateOrdersBibliographicRecordData extends BibliographicInformationPOJO {

    /**
     * The version is fixed so serialized instances stay compatible while the fields stay the same;
     * otherwise Java would compute a value from the class shape.
     */
    private static final long serialVersionUID = 1L;

    @Extract(BibliographicRecordField.FAUST)
    private String faust;
    @Extract(BibliographicRecordField.TITLE)
    private Title title;
    @Extract(BibliographicRecordField.AUTHOR)
    private Author author;
    /**
     * ISBN-10 and ISBN-13 come from two separate record fields and are kept apart, so either can
     * be null while the other is set.
     */
    @Extract(BibliographicRecordField.ISBN)
    private String isbn10;
    @Extract(BibliographicRecordField.ISBN13)
    private String isbn13;
    /**
     * The year is kept as the extracted text and is not parsed into a number.
     */
    @Extract(BibliographicRecordField.PUBLISHED_IN_YEAR)
    private String publishedInYear;
    /**
     * Each list starts empty, so a new instance already meets the non-null rule before any setter
     * runs.
     */
    private List<String> publishers = new ArrayList<>();
    private Binding binding;
    private List<String> internalNotes = new ArrayList<>();
    private List<ExternalId> externalIds = new ArrayList<>();
    private List<String> barcodes = new ArrayList<>();

    public String getFaust() {
        return faust;
    }

    public void setFaust(String faust) {
        this.faust = faust;
    }

    /**
     * Null is replaced on read rather than on write. This means setTitle(null) is accepted and
     * getTitle still returns Title.NULL_TITLE.
     */
    public Title getTitle() {
        return title == null ? Title.NULL_TITLE : title;
    }

    public void setTitle(Title title) {
        this.title = title;
    }

    public Author getAuthor() {
        return author == null ? Author.NULL_AUTHOR : author;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public String getIsbn10() {
        return isbn10;
    }

    public void setIsbn10(String isbn10) {
        this.isbn10 = isbn10;
    }

    public String getIsbn13() {
        return isbn13;
    }

    public void setIsbn13(String isbn13) {
        this.isbn13 = isbn13;
    }

    public String getPublishedInYear() {
        return publishedInYear;
    }

    public void setPublishedInYear(String publishedInYear) {
        this.publishedInYear = publishedInYear;
    }

    public List<String> getPublishers() {
        return publishers;
    }

    /**
     * A null argument becomes a new empty ArrayList, but a non-null list is stored as given. If a
     * caller passes an unmodifiable list, later adds through getPublishers throw. The other three
     * list setters follow the same rule.
     */
    public void setPublishers(List<String> publishers) {
        this.publishers = publishers == null ? new ArrayList<>() : publishers;
    }

    /**
     * Unlike title and author, binding has no fallback, so this getter can return null.
     */
    public Binding getBinding() {
        return binding;
    }

    public void setBinding(Binding binding) {
        this.binding = binding;
    }

    public List<String> getInternalNotes() {
        return internalNotes;
    }

    public void setInternalNotes(List<String> internalNotes) {
        this.internalNotes = internalNotes == null ? new ArrayList<>() : internalNotes;
    }

    public List<ExternalId> getExternalIds() {
        return externalIds;
    }

    public void setExternalIds(List<ExternalId> externalIds) {
        this.externalIds = externalIds == null ? new ArrayList<>() : externalIds;
    }

    public List<String> getBarcodes() {
        return barcodes;
    }

    public void setBarcodes(List<String> barcodes) {
        this.barcodes = barcodes == null ? new ArrayList<>() : barcodes;
    }
}
