/*
 * Pairs a calendar date with a count of available materials; evaluateAvailableMaterials returns a
 * list of these.
 */
package com.lorrovik.dl.bookingbll.domain;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.validation.constraints.NotNull;

import java.time.LocalDate;

public class AvailableMaterialsDTO extends POJO {

  // this is a localDate, and not a localdatetime!!
  @NotNull
  private final LocalDate date;

  /**
   * A primitive long, so JSON missing "available" yields 0 under Jackson's default settings.
   */
  private long available;

  @JsonCreator
  public AvailableMaterialsDTO(
      @JsonProperty("date") final LocalDate date,
      @JsonProperty("available") final long available) {
    this.date = date;
    this.available = available;
  }

  public LocalDate getDate() {
    return date;
  }

  public long getAvailable() {
    return available;
  }

}
