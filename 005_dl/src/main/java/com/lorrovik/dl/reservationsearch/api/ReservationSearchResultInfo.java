/*
 * Row returned by reservation search, built in two stages. The ReservationEntity constructor
 * copies the reservation's own data, and setters then add the bibliographic record, periodical
 * name, material and reservation counts and loaner information. Identity comes from the versioned
 * id, which both getId and toString read. The two agency flags and the activation date have no
 * setter in this class and take their values from the entity constructor.
 */
package com.lorrovik.dl.reservationsearch.api;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.domain.HasLongId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.loanerregistry.domain.LoanerReservationInfo;
import com.lorrovik.dl.reservation.domain.HasDisplayableQueueNumber;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.reservationregistry.domain.ReservationState;
import com.lorrovik.dl.reservationregistry.domain.ReservationType;

import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class ReservationSearchResultInfo extends POJO implements HasLongId, HasDisplayableQueueNumber {
  /**
   * No setter exists for this field; getId and toString dereference it, so both throw
   * NullPointerException while it is null, as after the default constructor.
   */
  private VersionedIdDTO versionedId;
  private ReservationSearchBibliographicRecordData bibliographicRecordData;
  private String periodicalName;
  private ReservationState state;
  private ReservationType type;
  private LocalDate creationDate;
  private Integer queueNumber;
  /**
   * These primitive counts read 0 until their setters are called, since the entity constructor
   * does not fill them.
   */
  private long numberOfReservationsOfRecord;
  private long numberOfAvailableMaterials;
  private long numberOfMaterialsInHolding;
  private LoanerReservationInfo loanerInfo;
  private LocalDateTime stateChangedTime;
  private boolean requestingAgencyReservation;
  private boolean supplyingAgencyReservation;
  private LocalDate activationDate;
  private String pickupNumber;
  private LocalDate interestDate;

  /**
   * Leaves every field at its Java default: counts are 0, flags are false and all object fields
   * are null.
   */
  public ReservationSearchResultInfo() {
    // Default constructor
  }

  public ReservationSearchResultInfo(ReservationEntity reservation) {
    this.versionedId = reservation.getVersionedIdDTO();
    this.state = reservation.getState();
    this.type = reservation.getType();
    // toLocalDate keeps only the date, so two reservations created at different times on the same
    // day get equal creation dates; a null audit trail or created time throws NullPointerException
    // here.
    this.creationDate = reservation.getAuditTrail().getCreatedTime().toLocalDate();
    this.queueNumber = reservation.getQueueNumber();
    this.stateChangedTime = reservation.getStateChangedTime();
    this.requestingAgencyReservation = reservation.isRequestingAgencyReservation();
    this.supplyingAgencyReservation = reservation.isSupplyingAgencyReservation();
    this.activationDate = reservation.getActivationDate();
    // The entity's reservation pickup information becomes the value that getPickupNumber returns.
    this.pickupNumber = reservation.getReservationPickupInformation();
    this.interestDate = reservation.getDateOfInterest();
  }

  @Override
  public Long getId() {
    return versionedId.getId();
  }

  public VersionedIdDTO getVersionedId() {
    return versionedId;
  }

  public ReservationSearchBibliographicRecordData getBibliographicRecordData() {
    return bibliographicRecordData;
  }

  public void setBibliographicRecordData(ReservationSearchBibliographicRecordData bibliographicRecordData) {
    this.bibliographicRecordData = bibliographicRecordData;
  }

  public String getPeriodicalName() {
    return periodicalName;
  }

  public void setPeriodicalName(String periodicalInformation) {
    this.periodicalName = periodicalInformation;
  }

  public ReservationState getState() {
    return state;
  }

  public void setState(ReservationState state) {
    this.state = state;
  }

  public ReservationType getType() {
    return type;
  }

  public void setType(ReservationType type) {
    this.type = type;
  }

  public LocalDateTime getStateChangedTime() {
    return stateChangedTime;
  }

  public LocalDate getActivationDate() {
    return activationDate;
  }

  public void setStateChangedTime(LocalDateTime stateChangedTime) {
    this.stateChangedTime = stateChangedTime;
  }

  public LocalDate getCreationDate() {
    return creationDate;
  }

  public void setCreationDate(LocalDate creationDate) {
    this.creationDate = creationDate;
  }

  /**
   * Part of HasDisplayableQueueNumber; the boxed value is returned unchanged, and setQueueNumber
   * accepts null, so callers must allow for it.
   */
  @Override
  public Integer getQueueNumber() {
    return queueNumber;
  }

  public void setQueueNumber(Integer queueNumber) {
    this.queueNumber = queueNumber;
  }

  public long getNumberOfReservationsOfRecord() {
    return numberOfReservationsOfRecord;
  }

  public void setNumberOfReservationsOfRecord(long numberOfReservationsOfRecord) {
    this.numberOfReservationsOfRecord = numberOfReservationsOfRecord;
  }

  public long getNumberOfAvailableMaterials() {
    return numberOfAvailableMaterials;
  }

  public void setNumberOfAvailableMaterials(long numberOfAvailableMaterials) {
    this.numberOfAvailableMaterials = numberOfAvailableMaterials;
  }

  public long getNumberOfMaterialsInHolding() {
    return numberOfMaterialsInHolding;
  }

  public void setNumberOfMaterialsInHolding(long numberOfMaterialsInHolding) {
    this.numberOfMaterialsInHolding = numberOfMaterialsInHolding;
  }

  public LoanerReservationInfo getLoanerInfo() {
    return loanerInfo;
  }

  public void setLoanerInfo(LoanerReservationInfo loanerInfo) {
    this.loanerInfo = loanerInfo;
  }

  /**
   * Set only by the entity constructor and false after the default constructor; the same holds for
   * the supplying-agency flag below.
   */
  public boolean isRequestingAgencyReservation() {
    return requestingAgencyReservation;
  }

  public boolean isSupplyingAgencyReservation() {
    return supplyingAgencyReservation;
  }

  public String getPickupNumber() {
    return pickupNumber;
  }

  public void setPickupNumber(String pickupNumber) {
    this.pickupNumber = pickupNumber;
  }

  public LocalDate getInterestDate() {
    return interestDate;
  }

  public void setInterestDate(LocalDate interestDate) {
    this.interestDate = interestDate;
  }

  /**
   * Lists id, version, periodical name, state, creation date, queue number, the three counts,
   * bibliographic data and loaner info. It leaves out type, state change time, both flags,
   * activation date, pickup number and interest date.
   */
  @Override
  public String toString() {
    return new ToStringBuilder(this)
        .append("id", versionedId.getId())
        .append("version", versionedId.getVersion())
        .append("periodicalName", periodicalName)
        .append("state", state)
        .append("creationDate", creationDate)
        .append("queueNumber", queueNumber)
        .append("numberOfReservationsOfRecord", numberOfReservationsOfRecord)
        .append("numberOfAvailableMaterials", numberOfAvailableMaterials)
        .append("numberOfMaterialsInHolding", numberOfMaterialsInHolding)
        .append("bibliographicRecordData", bibliographicRecordData)
        .append("loanerInfo", loanerInfo)
        .toString();
  }
}
