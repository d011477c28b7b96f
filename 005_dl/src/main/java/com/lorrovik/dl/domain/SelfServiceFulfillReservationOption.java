/*
 * Lists the three values a self-service reservation fulfilment option can take.
 */
package com.lorrovik.dl.domain;

public enum SelfServiceFulfillReservationOption {
  IN_TRANSIT, READY_FOR_PICKUP, NO
}
