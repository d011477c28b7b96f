package com.lorrovik.dl.booking.domain;

/**
 * Life cycle of a booking; COMPLETED, REJECTED and DELETED are end states.
 */
public enum BookingState {

  /** the booking has been accepted, but the fulfillment has not started yet. */
  ACTIVE,
  /** the booking is being fulfilled */
  BEING_FULFILLED,
  /** the booking has been fulfilled */
  FULFILLED,

  /** the booking was fulfilled and returned */
  COMPLETED,

  /** the booking was rejected during the process */
  REJECTED,

  /** the booking was rejected before the process */
  DELETED;

  /**
   * FULFILLED counts as active because the material is still out with the loaner until it is
   * returned.
   */
  public boolean isActiveState() {
    return this == ACTIVE || this == BEING_FULFILLED || this == FULFILLED;
  }
}
