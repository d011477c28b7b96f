/*
 * Holds the outcome of checking out material against a booking: two counts, the booking, its loan
 * info and the checkout result. Jackson builds it through the annotated constructor, matching each
 * JSON property to the parameter of the same name. Callers then read the values back through
 * getters; the class has no setters.
 */
package com.lorrovik.dl.bookingbll.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.booking.domain.BookingEntity;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResponse;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.validation.constraints.NotNull;

public class CheckoutMaterialOnBookingResponseDTO extends POJO {
  /**
   * Primitive long, so it can't be null; it reads 0 when a caller passes 0.
   */
  private final long materialsAtHome;
  private final long materialLoansOnBooking;
  @NotNull
  private BookingEntity bookingEntity;

  @NotNull
  private final BookingMaterialLoanInfoDTO bookingMaterialLoanInfo;

  @NotNull
  private final CheckoutResponse checkoutResponse;

  /**
   * Jackson uses this constructor for deserialization. A JSON key missing from the input reaches a
   * reference parameter as null, and that null is stored as is.
   */
  @JsonCreator
  public CheckoutMaterialOnBookingResponseDTO(
      @JsonProperty("materialsAtHome") long materialsAtHome,
      @JsonProperty("materialLoansOnBooking")   long materialLoansOnBooking,
      @JsonProperty("bookingEntity")  BookingEntity bookingEntity,
      @JsonProperty("bookingMaterialLoanInfo")  BookingMaterialLoanInfoDTO bookingMaterialLoanInfo,
      @JsonProperty("checkoutResponse") CheckoutResponse checkoutResponse) {
    super();
    this.materialsAtHome = materialsAtHome;
    this.materialLoansOnBooking = materialLoansOnBooking;
    this.bookingEntity = bookingEntity;
    this.bookingMaterialLoanInfo = bookingMaterialLoanInfo;
    this.checkoutResponse = checkoutResponse;
  }

  public long getMaterialsAtHome() {
    return materialsAtHome;
  }
  public long getMaterialLoansOnBooking() {
    return materialLoansOnBooking;
  }
  public BookingMaterialLoanInfoDTO getBookingMaterialLoanInfo() {
    return bookingMaterialLoanInfo;
  }
  public CheckoutResponse getCheckoutResponse() {
    return checkoutResponse;
  }
  public BookingEntity getBookingEntity() {
    return bookingEntity;
  }


}
