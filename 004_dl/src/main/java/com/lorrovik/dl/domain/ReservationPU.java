package com.lorrovik.dl.domain;

/**
 * Class containing persistence unit name
 */
public final class ReservationPU {
  
  /**
   * Name of the persistence unit
   */
  public static final String NAME = "reservationPU";
}
