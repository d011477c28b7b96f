/*
 * Request body for the fulfill endpoint: the bookings to fulfil and a flag permitting fewer than
 * the minimum, both bound through the Jackson creator constructor.
 */
package com.lorrovik.dl.bookingbll.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.booking.domain.BookingEntity;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.validation.Valid;

import java.util.List;

public class BookingFulfillInputDTO extends POJO {

  @Valid
  private List<BookingEntity> bookingEntities;

  /**
   * A primitive, so a body that omits allowLessThanMinimum yields false by default.
   */
  private boolean allowLessThanMinimum;

  @JsonCreator
  public BookingFulfillInputDTO(
      @JsonProperty(value = "bookingEntities") final List<BookingEntity> bookingEntities,
      @JsonProperty(value = "allowLessThanMinimum") final boolean allowLessThanMinimum) {
    this.bookingEntities = bookingEntities;
    this.allowLessThanMinimum = allowLessThanMinimum;
  }

  public List<BookingEntity> getBookingEntities() {
    return bookingEntities;
  }

  public boolean isAllowLessThanMinimum() {
    return allowLessThanMinimum;
  }
}
