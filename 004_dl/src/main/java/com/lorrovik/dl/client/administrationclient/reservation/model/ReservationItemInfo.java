/*
 * Holds one item to be reserved: its bibliographic details (title, author, material types,
 * classification, shelving, record id), an optional specific material, periodical
 * year/volume/number, notes, copy count, dates and a control-reservation flag. The four
 * constructors chain down to the twelve-argument one, each filling the arguments it lacks. By
 * extending WorkflowResponse over ReservationCreateResult, the same object also carries the
 * results of creating the reservation, which setResponse loads. The periodical fields, notes, copy
 * count, activation date and query parameters are filled only through setters after construction.
 */
package com.lorrovik.dl.client.administrationclient.reservation.model;

import com.lorrovik.dl.api.UIEditable;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller.BibliographicRecordQueryParameters;
import com.lorrovik.dl.domain.NullOrNotBlank;
import com.lorrovik.dl.reservation.domain.ReservationCreateResponse;
import com.lorrovik.dl.reservation.domain.ReservationCreateResult;
import com.lorrovik.dl.stockmanagement.domain.HasMaterialCategory;
import com.lorrovik.dl.stockmanagement.domain.HasPeriodicalAttributes;
import com.lorrovik.dl.stockmanagement.domain.MaterialCategory;
import com.lorrovik.dl.workflow.WorkflowResponse;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Classification;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.MaterialType;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ShelvingInformation;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.time.LocalDate;
import java.util.List;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;

/**
 * getMaterialCategory and the three periodical getters supply the values read through
 * HasMaterialCategory and HasPeriodicalAttributes, and isEditable covers UIEditable.
 */
public class ReservationItemInfo extends WorkflowResponse<ReservationCreateResult> implements UIEditable, HasMaterialCategory, HasPeriodicalAttributes {

    private Title title;
    private Author author;
    private List<MaterialType> materialTypes;
    private Classification classification;
    private ShelvingInformation shelvingInformation;
    private RecordId recordId;
    private LocalDate dateOfInterest;
    /**
     * Material id and number stay null when the item was built by the first constructor. Neither
     * has a setter, so both are fixed once the object exists.
     */
    private Long materialId;
    private String materialNumber;
    /**
     * Never null after construction: the constructor replaces null with STANDARD, and there is no
     * setter.
     */
    private MaterialCategory materialCategory;
    private String notes;
    /**
     * Boxed so it can be null; no constructor sets it, so it is null until
     * setReservationNumberCopies is called.
     */
    private Integer reservationNumberCopies;
    private boolean isPeriodicalRecord;
    /**
     * Separate from dateOfInterest and not set by any constructor; null until setActivationDate is
     * called.
     */
    private LocalDate activationDate;

    /**
     * No constructor fills the three periodical fields; they are set only by their setters or by
     * makePeriodical.
     */
    @NullOrNotBlank
    private String periodicalYear;
    @NullOrNotBlank
    private String periodicalVolume;
    @NullOrNotBlank
    private String periodicalNumber;

    /**
     * Created at declaration so the constructor can write to it. The same instance is handed out
     * by controlReservationProperty, so UI bindings see every later change.
     */
    private BooleanProperty controlReservationProperty = new SimpleBooleanProperty();

    private BibliographicRecordQueryParameters bibliographicRecordQueryParameters;

    /**
     * collectionType is turned into a MaterialCategory by the next constructor down.
     */
    public ReservationItemInfo(Title title, Author author, List<MaterialType> materialTypes, Classification classification, ShelvingInformation shelvingInformation, RecordId recordId, LocalDate dateOfInterest,
                               boolean collectionType, boolean isPeriodicalRecord) {
        // Passes null for materialId and materialNumber, so the item refers to the record rather
        // than to a specific material.
        this(title, author, materialTypes, classification, shelvingInformation, recordId, dateOfInterest, null, null, collectionType, isPeriodicalRecord);
    }

    public ReservationItemInfo(Title title, Author author, List<MaterialType> materialTypes, Classification classification, ShelvingInformation shelvingInformation, RecordId recordId,
                               LocalDate dateOfInterest, Long materialId, String materialNumber, boolean collectionType, boolean isPeriodicalRecord) {
        // collectionType true gives COLLECTION and false gives STANDARD. For example, (…, 42L,
        // "A1", true, false) becomes category COLLECTION with material id 42.
        this(title, author, materialTypes, classification, shelvingInformation, recordId, dateOfInterest, materialId, materialNumber, collectionType ? MaterialCategory.COLLECTION : MaterialCategory.STANDARD,
                isPeriodicalRecord);
    }

    public ReservationItemInfo(Title title, Author author, List<MaterialType> materialTypes, Classification classification, ShelvingInformation shelvingInformation, RecordId recordId,
                               LocalDate dateOfInterest, Long materialId, String materialNumber, MaterialCategory materialCategory, boolean isPeriodicalRecord) {
        this(title, author, materialTypes, classification, shelvingInformation, recordId, dateOfInterest, materialId, materialNumber, materialCategory, isPeriodicalRecord, null);
    }

    public ReservationItemInfo(Title title, Author author, List<MaterialType> materialTypes, Classification classification, ShelvingInformation shelvingInformation, RecordId recordId,
                               LocalDate dateOfInterest, Long materialId, String materialNumber, MaterialCategory materialCategory, boolean isPeriodicalRecord, Boolean isControlReservation) {
        this.title = title;
        this.author = author;
        this.materialTypes = materialTypes;
        this.classification = classification;
        this.shelvingInformation = shelvingInformation;
        this.dateOfInterest = dateOfInterest;
        this.recordId = recordId;
        this.materialId = materialId;
        this.materialNumber = materialNumber;
        // A null category defaults to STANDARD, so getMaterialCategory never returns null.
        this.materialCategory = materialCategory == null ? MaterialCategory.STANDARD : materialCategory;
        this.isPeriodicalRecord = isPeriodicalRecord;
        // BooleanProperty.setValue turns a null Boolean into false, so a null isControlReservation
        // leaves the flag false.
        controlReservationProperty.setValue(isControlReservation);
    }

    @Override
    public String getPeriodicalYear() {
        return periodicalYear;
    }

    public void setPeriodicalYear(String periodicalYear) {
        this.periodicalYear = periodicalYear;
    }

    @Override
    public String getPeriodicalVolume() {
        return periodicalVolume;
    }

    public void setPeriodicalVolume(String periodicalVolume) {
        this.periodicalVolume = periodicalVolume;
    }

    @Override
    public String getPeriodicalNumber() {
        return periodicalNumber;
    }

    public void setPeriodicalNumber(String periodicalNumber) {
        this.periodicalNumber = periodicalNumber;
    }

    /**
     * Sets year, volume and number together. It does not change isPeriodicalRecord, which is set
     * separately.
     */
    public void makePeriodical(String year, String volume, String number) {
        setPeriodicalYear(year);
        setPeriodicalVolume(volume);
        setPeriodicalNumber(number);
    }

    public Title getTitle() {
        return title;
    }

    public void setTitle(Title title) {
        this.title = title;
    }

    public Author getAuthor() {
        return author;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public List<MaterialType> getMaterialTypes() {
        return materialTypes;
    }

    public void setMaterialTypes(List<MaterialType> materialTypes) {
        this.materialTypes = materialTypes;
    }

    public Classification getClassification() {
        return classification;
    }

    public void setClassification(Classification classification) {
        this.classification = classification;
    }

    public ShelvingInformation getShelvingInformation() {
        return shelvingInformation;
    }

    public void setShelvingInformation(ShelvingInformation shelvingInformation) {
        this.shelvingInformation = shelvingInformation;
    }

    public RecordId getRecordId() {
        return recordId;
    }

    public void setRecordId(RecordId recordId) {
        this.recordId = recordId;
    }

    public LocalDate getDateOfInterest() {
        return dateOfInterest;
    }

    public void setDateOfInterest(LocalDate dateOfInterest) {
        this.dateOfInterest = dateOfInterest;
    }

    /**
     * Returns the category that the constructor settled on.
     */
    public MaterialCategory getMaterialCategory() {
        return materialCategory;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public boolean isPeriodicalRecord() {
        return isPeriodicalRecord;
    }

    public void setPeriodicalRecord(boolean periodicalRecord) {
        isPeriodicalRecord = periodicalRecord;
    }

    /**
     * Returns the live property rather than a copy of its value, for binding or listening.
     */
    public BooleanProperty controlReservationProperty() {
        return controlReservationProperty;
    }

    /**
     * set takes a primitive, so unboxing a null argument throws NullPointerException here. Passing
     * null to the constructor does not throw.
     */
    public void setControlReservation(Boolean controlReservation) {
        controlReservationProperty.set(controlReservation);
    }

    /**
     * Boxes the primitive property value, so the result is never null.
     */
    public Boolean isControlReservation() {
        return controlReservationProperty.get();
    }

    public BibliographicRecordQueryParameters getBibliographicRecordQueryParameters() {
        return bibliographicRecordQueryParameters;
    }

    public void setBibliographicRecordQueryParameters(BibliographicRecordQueryParameters bibliographicRecordQueryParameters) {
        this.bibliographicRecordQueryParameters = bibliographicRecordQueryParameters;
    }

    public Long getMaterialId() {
        return materialId;
    }

    public String getMaterialNumber() {
        return materialNumber;
    }

    /**
     * Returns true unconditionally, so every item is treated as editable.
     */
    @Override
    public boolean isEditable() {
        return true;
    }

    /**
     * reset() runs before anything is added. Then each result from getMaxSeverityResults is added
     * one by one through the inherited addResult, so the item carries only the results of this
     * response. A null response throws after reset has already run.
     */
    public void setResponse(ReservationCreateResponse response) {
        reset();
        response.getMaxSeverityResults().forEach(this::addResult);
    }

    /**
     * May be null when no copy count has been set.
     */
    public Integer getReservationNumberCopies() {
        return reservationNumberCopies;
    }

    public void setReservationNumberCopies(Integer reservationNumberCopies) {
        this.reservationNumberCopies = reservationNumberCopies;
    }

    public LocalDate getActivationDate() {
        return activationDate;
    }

    public void setActivationDate(LocalDate activationDate) {
        this.activationDate = activationDate;
    }

}
