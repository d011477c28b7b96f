/*
 * Collects the outcome of a material scan: the checkin response state, loan info, loaner,
 * reservation, results of reservation and booking processing, a fulfillable booking, sorting bin
 * and message, the material's usage state and its branch, and whether a pickup shelf was removed.
 * It is mutable and filled through setters after it is created, either empty or with just a
 * response state. The only setter with a side effect is setLoanerSummary, which can also fill the
 * loaner id, so the order of setLoanerSummary and setLoanerId calls affects the result.
 */
package com.lorrovik.dl.materialloanbll.domain.checkin;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.materialloan.domain.LoanerSummary;
import com.lorrovik.dl.materialloan.domain.MaterialLoanInfo;
import com.lorrovik.dl.materialloanbll.domain.CheckinResponseState;
import com.lorrovik.dl.materialloanbll.domain.FulfillableBooking;
import com.lorrovik.dl.materialloanbll.domain.ProcessBookingResult;
import com.lorrovik.dl.materialloanbll.domain.ProcessReservationResult;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialUsageState;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * Getters and setters hand over references to mutable objects directly rather than copying them.
 */
@SuppressFBWarnings(value = { "EI_EXPOSE_REP", "EI_EXPOSE_REP2" }, justification = "it is just used as a DTO")
public class MaterialScanOutput extends POJO {
  private LoanerSummary loanerSummary;
  private String materialUsageStateBranch;
  private MaterialUsageState materialUsageState;
  private String sortingBin;
  private String sortingMessage;
  private Long loanerId;
  // Protected, unlike the other fields, so subclasses can read and write it without the accessors.
  protected MaterialLoanInfo materialLoanInfo;
  private ReservationEntity reservation;
  private CheckinResponseState checkinResponseState;
  private ProcessReservationResult processReservationResult;
  private ProcessBookingResult processBookingResult;
  private FulfillableBooking fulfillableBooking;
  // False unless setWasPickupShelfRemoved is called.
  private boolean wasPickupShelfRemoved;

  public MaterialScanOutput(CheckinResponseState checkinResponseState) {
    this.checkinResponseState = checkinResponseState;
  }

  public MaterialScanOutput() {}

  public LoanerSummary getLoanerSummary() {
    return loanerSummary;
  }

  // Fills the loaner id from the summary only if no id is set yet. For example, setLoanerId(7)
  // followed by a summary with id 9 keeps 7, while the reverse order ends at 7 because setLoanerId
  // overwrites. A null summary leaves the id alone, and a second summary does not replace an id
  // taken from the first.
  public void setLoanerSummary(LoanerSummary loanerSummary) {
    this.loanerSummary = loanerSummary;

    if (loanerSummary != null && this.loanerId == null)
      this.loanerId = loanerSummary.getLoanerId();
  }

  public String getMaterialUsageStateBranch() {
    return materialUsageStateBranch;
  }

  public void setMaterialUsageStateBranch(String materialUsageStateBranch) {
    this.materialUsageStateBranch = materialUsageStateBranch;
  }

  public String getSortingBin() {
    return sortingBin;
  }

  public void setSortingBin(String sortingBin) {
    this.sortingBin = sortingBin;
  }

  public String getSortingMessage() {
    return sortingMessage;
  }

  public void setSortingMessage(String sortingMessage) {
    this.sortingMessage = sortingMessage;
  }

  public Long getLoanerId() {
    return loanerId;
  }

  // Overwrites unconditionally, including with null, and ignores any id taken from the loaner
  // summary.
  public void setLoanerId(Long loanerId) {
    this.loanerId = loanerId;
  }

  public ReservationEntity getReservation() {
    return reservation;
  }

  public void setReservation(ReservationEntity reservation) {
    this.reservation = reservation;
  }

  public CheckinResponseState getCheckinResponseState() {
    return checkinResponseState;
  }

  public void setCheckinResponseState(CheckinResponseState checkinResponseState) {
    this.checkinResponseState = checkinResponseState;
  }

  public MaterialLoanInfo getMaterialLoanInfo() {
    return materialLoanInfo;
  }

  public void setMaterialLoanInfo(MaterialLoanInfo materialLoanInfo) {
    this.materialLoanInfo = materialLoanInfo;
  }

  public ProcessReservationResult getProcessReservationResult() {
    return processReservationResult;
  }

  public void setProcessReservationResult(ProcessReservationResult processReservationResult) {
    this.processReservationResult = processReservationResult;
  }

  public ProcessBookingResult getProcessBookingResult() {
    return processBookingResult;
  }

  public void setProcessBookingResult(ProcessBookingResult processBookingResult) {
    this.processBookingResult = processBookingResult;
  }

  public FulfillableBooking getFulfillableBooking() {
    return fulfillableBooking;
  }

  public void setFulfillableBooking(FulfillableBooking fulfillableBooking) {
    this.fulfillableBooking = fulfillableBooking;
  }

  public MaterialUsageState getMaterialUsageState() {
    return materialUsageState;
  }

  public void setMaterialUsageState(MaterialUsageState materialUsageState) {
    this.materialUsageState = materialUsageState;
  }

  public void setWasPickupShelfRemoved(boolean wasPickupShelfRemoved) {
    this.wasPickupShelfRemoved = wasPickupShelfRemoved;
  }

  // This accessor has no get or is prefix, so JavaBeans-style property discovery does not pair it
  // with its setter.
  public boolean wasPickupShelfRemoved() {
    return wasPickupShelfRemoved;
  }
}
