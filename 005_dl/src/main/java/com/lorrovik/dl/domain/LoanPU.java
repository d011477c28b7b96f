package com.lorrovik.dl.domain;

/**
 * Loan Persistency Unit.
 */
public final class LoanPU {
  /**
   * Name of the persistence unit, used where an entity manager or repository must be bound to the
   * loan database.
   */
  public static final String NAME = "loanPU";
}
