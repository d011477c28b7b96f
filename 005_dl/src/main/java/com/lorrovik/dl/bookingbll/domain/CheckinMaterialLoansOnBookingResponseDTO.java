/*
 * Response of the check-in-by-material-numbers endpoint. It bundles two counts, the booking entity
 * and a map of CheckinResponseState values, all final and bound through the Jackson creator.
 */
package com.lorrovik.dl.bookingbll.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.booking.domain.BookingEntity;
import com.lorrovik.dl.materialloanbll.domain.CheckinResponseState;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.validation.constraints.NotNull;

import java.util.Map;

public class CheckinMaterialLoansOnBookingResponseDTO extends POJO {

  /**
   * The same pair of counts as in BookingFulfillResult; as primitives they default to 0 when
   * absent from JSON.
   */
  private final long materialsAtHome;
  private final long materialLoansOnBooking;
  @NotNull
  private final BookingEntity bookingEntity;
  @NotNull
  private final Map<String, CheckinResponseState> materialCheckinStates;

  @JsonCreator
  public CheckinMaterialLoansOnBookingResponseDTO(
      @JsonProperty("materialsAtHome") final long materialsAtHome,
      @JsonProperty("materialLoansOnBooking") final long materialLoansOnBooking,
      @JsonProperty("bookingEntity") final BookingEntity bookingEntity,
      @JsonProperty("materialCheckinStates")
      final Map<String, CheckinResponseState> materialCheckinStates) {
    this.materialsAtHome = materialsAtHome;
    this.materialLoansOnBooking = materialLoansOnBooking;
    this.bookingEntity = bookingEntity;
    this.materialCheckinStates = materialCheckinStates;
  }

  public long getMaterialsAtHome() {
    return materialsAtHome;
  }

  public long getMaterialLoansOnBooking() {
    return materialLoansOnBooking;
  }

  public BookingEntity getBookingEntity() {
    return bookingEntity;
  }

  public Map<String, CheckinResponseState> getMaterialCheckinStates() {
    return materialCheckinStates;
  }
}
