/*
 * Request to create several bookings at once, with a force flag. Both values are bound from JSON
 * by the creator and read back unchanged.
 */
package com.lorrovik.dl.bookingbll.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.booking.domain.BookingEntity;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.validation.Valid;

import java.util.List;

public class CreateBookingsDTO extends POJO {
  @Valid
  private final List<BookingEntity> bookingEntities;
  private boolean force;

  @JsonCreator
  public CreateBookingsDTO(
      @JsonProperty("bookingEntities") @JsonAlias("bookingEntites") List<BookingEntity> bookingEntities,
      @JsonProperty("force") final boolean force) {
    super();
    this.bookingEntities = bookingEntities;
    this.force = force;
  }

  public List<BookingEntity> getBookingEntities() {
    return bookingEntities;
  }

  public boolean isForce() {
    return force;
  }

}
