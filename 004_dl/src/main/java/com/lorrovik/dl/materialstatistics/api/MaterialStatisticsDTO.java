/*
 * Carries one row of material statistics: bibliographic fields describing a record, counters for
 * stock, discards, reservations, inter-library loans, loans, renewals and bookings, and a
 * per-placement breakdown of stock and discards. It is a mutable bean filled through setters and
 * returned by both the service and the REST resource.
 */
package com.lorrovik.dl.materialstatistics.api;

import com.lorrovik.dl.api.POJO;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.util.ArrayList;
import java.util.List;

public class MaterialStatisticsDTO extends POJO {

    /**
     * Author and title start as the null objects of their types rather than null, so a DTO whose
     * record lacks them can be read without null checks until a setter assigns null.
     */
    private Author author = Author.NULL_AUTHOR;
    private Title title = Title.NULL_TITLE;
    /**
     * The text fields have no default and stay null when nothing sets them; the publish year is
     * kept as a string, not a number.
     */
    private String edition;
    private String series;
    private String isbn;
    private String faustNumber;
    private String publishYear;
    /**
     * Counters default to zero, so a counter that was never set cannot be told apart from a real
     * count of zero.
     */
    private int numberOfMaterialsInStock;
    private int numberOfDiscardedMaterials;
    private int numberOfReservations;
    private int numberOfInterLibraryLoans;
    private int numberOfLoans;
    private int numberOfRenewals;
    private int numberOfBookings;
    /**
     * Starts as an empty mutable list; the getter returns this same list, so callers can append
     * placements to it directly, and the setter replaces the reference without copying.
     */
    private List<PlacementStatistics> placements = new ArrayList<>();

    public Author getAuthor() {
        return author;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public Title getTitle() {
        return title;
    }

    public void setTitle(Title title) {
        this.title = title;
    }

    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getIsbn() {
        return isbn;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public String getFaustNumber() {
        return faustNumber;
    }

    public void setFaustNumber(String faustNumber) {
        this.faustNumber = faustNumber;
    }

    public String getPublishYear() {
        return publishYear;
    }

    public void setPublishYear(String publishYear) {
        this.publishYear = publishYear;
    }

    public int getNumberOfMaterialsInStock() {
        return numberOfMaterialsInStock;
    }

    public void setNumberOfMaterialsInStock(int numberOfMaterialsInStock) {
        this.numberOfMaterialsInStock = numberOfMaterialsInStock;
    }

    public int getNumberOfDiscardedMaterials() {
        return numberOfDiscardedMaterials;
    }

    public void setNumberOfDiscardedMaterials(int numberOfDiscardedMaterials) {
        this.numberOfDiscardedMaterials = numberOfDiscardedMaterials;
    }

    public int getNumberOfReservations() {
        return numberOfReservations;
    }

    public void setNumberOfReservations(int numberOfReservations) {
        this.numberOfReservations = numberOfReservations;
    }

    public int getNumberOfInterLibraryLoans() {
        return numberOfInterLibraryLoans;
    }

    public void setNumberOfInterLibraryLoans(int numberOfInterLibraryLoans) {
        this.numberOfInterLibraryLoans = numberOfInterLibraryLoans;
    }

    public int getNumberOfLoans() {
        return numberOfLoans;
    }

    public void setNumberOfLoans(int numberOfLoans) {
        this.numberOfLoans = numberOfLoans;
    }

    public int getNumberOfRenewals() {
        return numberOfRenewals;
    }

    public void setNumberOfRenewals(int numberOfRenewals) {
        this.numberOfRenewals = numberOfRenewals;
    }

    public int getNumberOfBookings() {
        return numberOfBookings;
    }

    public void setNumberOfBookings(int numberOfBookings) {
        this.numberOfBookings = numberOfBookings;
    }

    public List<PlacementStatistics> getPlacements() {
        return placements;
    }

    public void setPlacements(List<PlacementStatistics> placements) {
        this.placements = placements;
    }
}
