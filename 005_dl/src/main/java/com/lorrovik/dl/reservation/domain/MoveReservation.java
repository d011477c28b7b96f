/*
 * Mutable bean describing one reservation: its ids, material number, periodical information,
 * placement, bibliographic details as plain strings, and the MoveMaterial items attached to it.
 * Every field has a plain getter and setter with no checks or defaults.
 */
package com.lorrovik.dl.reservation.domain;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.time.LocalDateTime;
import java.util.List;

/**
 * Unknown JSON properties are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MoveReservation extends POJO {
    /**
     * The ids are boxed and stay null when not set, unlike illReservation, which is a primitive
     * and defaults to false.
     */
    private Long reservationId;
    private Long recordId;
    private String faustNumber;
    private String materialNumber;
    private String periodicalInformation;
    private boolean illReservation;
    private LocalDateTime reservationDate;
    private String placementInfo;
    private String title;
    private String author;
    private String dk5;
    /**
     * Page count and publication year are strings, so non-numeric values pass through unchanged.
     */
    private String numberOfpages;
    private String recordType;
    private String publishedInYear;
    /**
     * Stays null until set. The getter and setter pass the same list reference in and out without
     * copying, so callers can change the stored list.
     */
    private List<MoveMaterial> materials;

    public String getPlacementInfo() {
        return placementInfo;
    }

    public void setPlacementInfo(String placementInfo) {
        this.placementInfo = placementInfo;
    }

    public String getMaterialNumber() {
        return materialNumber;
    }

    public void setMaterialNumber(String materialNumber) {
        this.materialNumber = materialNumber;
    }

    public LocalDateTime getReservationDate() {
        return reservationDate;
    }

    public void setReservationDate(LocalDateTime reservationDate) {
        this.reservationDate = reservationDate;
    }

    public Long getReservationId() {
        return reservationId;
    }

    public void setReservationId(Long reservationId) {
        this.reservationId = reservationId;
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public String getPeriodicalInformation() {
        return periodicalInformation;
    }

    public void setPeriodicalInformation(String periodicalInformation) {
        this.periodicalInformation = periodicalInformation;
    }

    /**
     * The "is" prefix on a boolean getter gives the bean property name illReservation.
     */
    public boolean isIllReservation() {
        return illReservation;
    }

    public void setIllReservation(boolean illReservation) {
        this.illReservation = illReservation;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDk5() {
        return dk5;
    }

    public void setDk5(String dk5) {
        this.dk5 = dk5;
    }

    /**
     * The lower-case "p" in the getter and setter names makes the bean property name
     * numberOfpages.
     */
    public String getNumberOfpages() {
        return numberOfpages;
    }

    public void setNumberOfpages(String numberOfpages) {
        this.numberOfpages = numberOfpages;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public List<MoveMaterial> getMaterials() {
        return materials;
    }

    public String getFaustNumber() {
        return faustNumber;
    }

    public void setFaustNumber(String faustNumber) {
        this.faustNumber = faustNumber;
    }

    public void setMaterials(List<MoveMaterial> materials) {
        this.materials = materials;
    }

    public String getPublishedInYear() {
        return publishedInYear;
    }

    public void setPublishedInYear(String publishedInYear) {
        this.publishedInYear = publishedInYear;
    }
}
