/*
 * Mutable holder for booking search criteria, filled through setters and read back through
 * getters. Every field is an object type with no default, so any criterion can be left null, and
 * nothing here validates values or checks that the two start-date bounds are in order.
 */
package com.lorrovik.dl.booking.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.BranchId;

import java.time.LocalDate;

public class BookingSearchParameters extends POJO {

  /**
   * Holds a single state, not a set of states.
   */
  private BookingState bookingState;
  private Long loanerId;
  private Long loanerGroupId;
  private Long bookingId;
  private Long recordId;
  /**
   * Free-text title, the only String criterion.
   */
  private String title;
  /**
   * Two independent bounds on the booking start date; either may be set without the other.
   */
  private LocalDate bookingStartDateFrom;
  private LocalDate bookingStartDateTo;
  private LocalDate bookingExpectedDeliveryDate;
  /**
   * Named deliveryBranchId, while the booking entities and their query types use deliverBranchId.
   */
  private BranchId deliveryBranchId;
  private BranchId requestedFromBranchId;

  public BookingState getBookingState() {
    return bookingState;
  }

  public void setBookingState(BookingState bookingState) {
    this.bookingState = bookingState;
  }

  public Long getLoanerId() {
    return loanerId;
  }

  public void setLoanerId(Long loanerId) {
    this.loanerId = loanerId;
  }

  public Long getLoanerGroupId() {
    return loanerGroupId;
  }

  public void setLoanerGroupId(Long loanerGroupId) {
    this.loanerGroupId = loanerGroupId;
  }

  public Long getBookingId() {
    return bookingId;
  }

  public void setBookingId(Long bookingId) {
    this.bookingId = bookingId;
  }

  public LocalDate getBookingStartDateFrom() {
    return bookingStartDateFrom;
  }

  public void setBookingStartDateFrom(LocalDate bookingStartDateFrom) {
    this.bookingStartDateFrom = bookingStartDateFrom;
  }

  public LocalDate getBookingStartDateTo() {
    return bookingStartDateTo;
  }

  public void setBookingStartDateTo(LocalDate bookingStartDateTo) {
    this.bookingStartDateTo = bookingStartDateTo;
  }

  public LocalDate getBookingExpectedDeliveryDate() {
    return bookingExpectedDeliveryDate;
  }

  public void setBookingExpectedDeliveryDate(LocalDate bookingExpectedDeliveryDate) {
    this.bookingExpectedDeliveryDate = bookingExpectedDeliveryDate;
  }

  public BranchId getDeliveryBranchId() {
    return deliveryBranchId;
  }

  public void setDeliveryBranchId(BranchId deliveryBranchId) {
    this.deliveryBranchId = deliveryBranchId;
  }

  public BranchId getRequestedFromBranchId() {
    return requestedFromBranchId;
  }

  public void setRequestedFromBranchId(BranchId requestedFromBranchId) {
    this.requestedFromBranchId = requestedFromBranchId;
  }

  public Long getRecordId() {
    return recordId;
  }

  public void setRecordId(Long recordId) {
    this.recordId = recordId;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
