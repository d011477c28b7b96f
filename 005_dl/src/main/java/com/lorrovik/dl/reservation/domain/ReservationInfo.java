/*
 * Carries a reservation entity alongside loaner name and number, absence dates, pickup branch,
 * class group names, material or license number and display names. Queue number, state,
 * state-change time and activation date are read straight from the wrapped entity, and each
 * returns null when no entity is set. Equality considers only the loaner name and the entity.
 * Editability depends on whether the entity is being processed, and cloneReservationInfo builds a
 * copy around a serialized copy of the entity.
 */
package com.lorrovik.dl.reservation.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.UIEditable;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.loaneranonymization.HasLoanerData;
import com.lorrovik.dl.loaneranonymization.LoanerDataField;
import com.lorrovik.dl.loaneranonymization.LoanerFieldType;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.reservationregistry.domain.ReservationState;
import com.lorrovik.dl.stockmanagement.domain.CirculationBibliographicRecordData;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.SerializationUtils;

/**
 * This class is a wrapper
 * class of {@link ReservationEntity}
 */
public class ReservationInfo extends POJO implements UIEditable, HasLoanerData, HasDisplayableQueueNumber {
    /**
     * Reservation entity to wrap
     */
    private ReservationEntity reservation;

    /**
     * CirculationBibliographicRecordData to wrap
     */
    private CirculationBibliographicRecordData circulationBibliographicRecordData;

    /**
     * The name is tagged LOANER_NAME, the number and pickup branch DO_NOT_ANONYMIZE, and the class
     * group names ANONYMIZE. Both absence dates use the annotation's default type.
     */
    @LoanerDataField(fieldType = LoanerFieldType.LOANER_NAME)
    private String loanerName;
    @LoanerDataField(fieldType = LoanerFieldType.DO_NOT_ANONYMIZE)
    private String loanerNumber;
    @LoanerDataField
    private LocalDate loanerAbsenceFromDate;
    @LoanerDataField
    private LocalDate loanerAbsenceToDate;
    @LoanerDataField(fieldType = LoanerFieldType.DO_NOT_ANONYMIZE)
    private BranchId loanerPickupBranch;
    @LoanerDataField(fieldType = LoanerFieldType.ANONYMIZE)
    private List<String> loanerClassGroupNames;

    /**
     * Identification of a material
     */
    private String materialNumber;

    /**
     * Identification of a license
     */
    private Integer licenseNumber;

    /**
     *  The name of the pick up branch
     */
    private String pickupBranchName;

    /**
     *  The name of the periodical, if exists
     */
    private String periodicalName;

    /**
     * Null until setSuccesfullyUpdated is called, so it has three states: unset, true or false.
     */
    private Boolean succesfullyUpdated;

    /**
     *  The parallel or serial index
     */
    private String parallelOrSerialIndex;


    /**
     * Leaves every field null; the entity-backed getters then return null and isEditable returns
     * true.
     */
    public ReservationInfo() { }

    /**
     * Stores the values as given. Circulation record data, material and license number, branch
     * name and class group names stay null until set.
     */
    public ReservationInfo(final ReservationEntity reservationEntity,
                           final String loanerName,
                           final String loanerNumber,
                           final LocalDate loanerAbsenceFromDate,
                           final LocalDate loanerAbsenceToDate,
                           final BranchId loanerPickupBranch) {
        this.reservation = reservationEntity;
        this.loanerName = loanerName;
        this.loanerNumber = loanerNumber;
        this.loanerAbsenceFromDate = loanerAbsenceFromDate;
        this.loanerAbsenceToDate = loanerAbsenceToDate;
        this.loanerPickupBranch = loanerPickupBranch;
    }

    /**
     * Delegates with null absence dates, then adds the circulation record data.
     */
    public ReservationInfo(final ReservationEntity reservationEntity,
                           final String loanerName,
                           final CirculationBibliographicRecordData bibliographicRecordData,
                           final String loanerNumber,
                           final BranchId loanerPickupBranch) {
        this(reservationEntity,
                loanerName,
                loanerNumber,
                null,
                null,
                loanerPickupBranch);
        this.circulationBibliographicRecordData = bibliographicRecordData;
    }

    public String getPeriodicalName() {
        return periodicalName;
    }

    public void setPeriodicalName(String periodicalName) {
        this.periodicalName = periodicalName;
    }

    public ReservationEntity getReservation() {
        return reservation;
    }

    public void setReservation(ReservationEntity reservation) {
        this.reservation = reservation;
    }

    public String getLoanerName() {
        return loanerName;
    }

    public void setLoanerName(String loanerName) {
        this.loanerName = loanerName;
    }

    public String getLoanerNumber() {
        return loanerNumber;
    }

    public void setLoanerNumber(String loanerNumber) {
        this.loanerNumber = loanerNumber;
    }

    public CirculationBibliographicRecordData getCirculationBibliographicRecordData() {
        return circulationBibliographicRecordData;
    }

    public void setCirculationBibliographicRecordData(CirculationBibliographicRecordData circulationBibliographicRecordData) {
        this.circulationBibliographicRecordData = circulationBibliographicRecordData;
    }

    public String getMaterialNumber() {
        return materialNumber;
    }

    public void setMaterialNumber(String materialNumber) {
        this.materialNumber = materialNumber;
    }

    public Integer getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(Integer licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public LocalDate getLoanerAbsenceFromDate() {
        return loanerAbsenceFromDate;
    }

    public void setLoanerAbsenceFromDate(LocalDate loanerAbsenceFromDate) {
        this.loanerAbsenceFromDate = loanerAbsenceFromDate;
    }

    public LocalDate getLoanerAbsenceToDate() {
        return loanerAbsenceToDate;
    }

    public void setLoanerAbsenceToDate(LocalDate loanerAbsenceToDate) {
        this.loanerAbsenceToDate = loanerAbsenceToDate;
    }

    /**
     * Only the runtime class, loaner name and wrapped entity count, so two infos that differ just
     * in material number or branch name are equal. The getClass check keeps a subclass instance
     * from equalling a plain one, and final stops subclasses from changing this rule.
     */
    @Override
    public final boolean equals(Object obj) {

        if (obj == this) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        ReservationInfo that = (ReservationInfo) obj;

        if (!Objects.equals(this.loanerName, that.getLoanerName())) {
            return false;
        }

        return Objects.equals(this.reservation, that.reservation);
    }

    /**
     * With no wrapped entity the info counts as editable; otherwise it is editable only while the
     * entity is not being processed.
     */
    @Override
    public boolean isEditable() {
        if (reservation == null) {
            return true;
        }
        return !reservation.isBeingProcessed();
    }

    /**
     * The entity is deep-copied through Java serialization, so ReservationEntity must be
     * serializable and changes to the copy's entity do not reach the original. Besides the
     * constructor arguments, only pickup branch name, material number and license number are
     * copied. Absence dates, periodical name, parallel or serial index, class group names and the
     * update flag start unset in the copy.
     */
    public ReservationInfo cloneReservationInfo() {
        ReservationEntity clonedReservation =
                SerializationUtils.clone(this.getReservation());
        ReservationInfo clonedInfo =
                new ReservationInfo(clonedReservation,
                        this.getLoanerName(),
                        this.getCirculationBibliographicRecordData(),
                        this.getLoanerNumber(),
                        this.getLoanerPickupBranch());
        clonedInfo.setPickupBranchName(this.getPickupBranchName());
        clonedInfo.setMaterialNumber(this.getMaterialNumber());
        clonedInfo.setLicenseNumber(this.getLicenseNumber());
        return clonedInfo;
    }

    public String getPickupBranchName() {
        return pickupBranchName;
    }

    public void setPickupBranchName(String pickupBranchName) {
        this.pickupBranchName = pickupBranchName;
    }

    /**
     * Prefers the stored branch name when it is non-empty, falls back to the full id of the
     * entity's pickup branch, and otherwise returns an empty string, never null. For example, a
     * stored name of "" with an entity branch present yields that branch's full id.
     */
    public String getPickupBranch() {
        if (pickupBranchName != null && !pickupBranchName.isEmpty()) {
            return this.pickupBranchName;
        } else if (reservation != null && reservation.getPickupBranch() != null) {
            return this.reservation.getPickupBranch().getFullId();
        }

        return "";
    }

    public String getParallelOrSerialIndex() {
        return parallelOrSerialIndex;
    }

    public void setParallelOrSerialIndex(String parallelOrSerialIndex) {
        this.parallelOrSerialIndex = parallelOrSerialIndex;
    }

    public Boolean getSuccesfullyUpdated() {
        return succesfullyUpdated;
    }

    public void setSuccesfullyUpdated(Boolean succesfullyUpdated) {
        this.succesfullyUpdated = succesfullyUpdated;
    }

    public BranchId getLoanerPickupBranch() {
        return loanerPickupBranch;
    }

    /**
     * Reports the entity's branch-specific queue number rather than its general queue number, and
     * null when no entity is wrapped.
     */
    @Override
    public Integer getQueueNumber() {
        return reservation != null ? reservation.getBranchSpecificQueueNumber() : null;
    }

    @Override
    public ReservationState getState() {
        return reservation != null ? reservation.getState() : null;
    }

    @Override
    public LocalDateTime getStateChangedTime() {
        return reservation != null ? reservation.getStateChangedTime() : null;
    }

    public List<String> getLoanerClassGroupNames() {
        return loanerClassGroupNames;
    }

    public void setLoanerClassGroupNames(List<String> loanerClassGroupNames) {
        this.loanerClassGroupNames = loanerClassGroupNames;
    }

    @Override
    public LocalDate getActivationDate() {
        return reservation != null ? reservation.getActivationDate() : null;
    }
}
