/*
 * Five constants for deletion errors: active loans or bookings, and unpaid fees or compensation.
 */
package com.lorrovik.dl.loaner.domain;

public enum DeleteLoanerError {
  ACTIVE_MATERIALLOAN,
  ACTIVE_INTERLIBRARY_LOAN,
  ACTIVE_BOOKING,
  UNPAID_FEE,
  UNPAID_COMPENSATION;
}
