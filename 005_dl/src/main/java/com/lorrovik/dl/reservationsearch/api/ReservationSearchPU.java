package com.lorrovik.dl.reservationsearch.api;

/**
 * Represents the persistence unit for reservation search.
 */
public final class ReservationSearchPU {
  /**
   * Persistence unit name; must match the unit declared in the persistence configuration.
   */
  public static final String NAME = "reservationsearchPU";
}
