/*
 * Holds a fulfilment outcome: two counts and the BookingCreateResponse for the booking, all final
 * and set through the Jackson creator constructor.
 */
package com.lorrovik.dl.bookingbll.domain;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.validation.constraints.NotNull;

public class BookingFulfillResult extends POJO {

  private final long materialsAtHome;
  private final long materialLoansOnBooking;

  @NotNull
  private final BookingCreateResponse bookingCreateResponse;

  /**
   * The third JSON key is BookingCreateResponse with a capital B, unlike the camel-case keys
   * before it, so JSON input must use that exact key for the constructor to receive the response.
   */
  @JsonCreator
  public BookingFulfillResult(
      @JsonProperty("materialsAtHome") final long materialsAtHome,
      @JsonProperty("materialLoansOnBooking") final long materialLoansOnBooking,
      @JsonProperty("BookingCreateResponse") final BookingCreateResponse bookingCreateResponse) {
    this.materialsAtHome = materialsAtHome;
    this.materialLoansOnBooking = materialLoansOnBooking;
    this.bookingCreateResponse = bookingCreateResponse;
  }

  public long getMaterialsAtHome() {
    return materialsAtHome;
  }

  public long getMaterialLoansOnBooking() {
    return materialLoansOnBooking;
  }

  public BookingCreateResponse getBookingCreateResponse() {
    return bookingCreateResponse;
  }
}
