package com.lorrovik.dl.organisation;

/**
 * Represents the various production states an agency can be in.
 *
 */
public enum ProductionState {

  /**
   * Stored by name in AgencyEntity, so renaming a constant breaks existing rows.
   */
  L1,
  L2,
  /**
   * LIVE and TERMINATED are referenced by name in JPQL literals.
   */
  LIVE,
  TERMINATED;
}
