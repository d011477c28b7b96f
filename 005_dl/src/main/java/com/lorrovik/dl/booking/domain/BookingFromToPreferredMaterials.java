/*
 * Immutable value of a from date, a to date and a preferred-materials count, returned in lists by
 * BookingService.fetchBookingsFromTodayUntilDate; the primitive int means the count is never null,
 * unlike the Integer on the entities.
 */
package com.lorrovik.dl.booking.domain;

import java.time.LocalDate;

public class BookingFromToPreferredMaterials {

  private final LocalDate from;
  private final LocalDate to;
  private final int preferredMaterials;

  public BookingFromToPreferredMaterials(LocalDate from, LocalDate to, int preferredMaterials) {
    this.from = from;
    this.to = to;
    this.preferredMaterials = preferredMaterials;
  }

  public LocalDate getFrom() {
    return from;
  }

  public LocalDate getTo() {
    return to;
  }

  public int getPreferredMaterials() {
    return preferredMaterials;
  }
}
