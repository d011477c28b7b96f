/*
 * Immutable value pairing a periodical-attributes-and-record key with a material state and the
 * number of materials counted in that state. The constructor fixes all three values, and the
 * getters only read them back.
 */
package com.lorrovik.dl.reservationsearch.api;

import com.lorrovik.dl.stockmanagement.domain.MaterialState;
import com.lorrovik.dl.stockmanagement.domain.PeriodicalAttributesAndRecordId;

public class MaterialCountInStateInfo {
  private final PeriodicalAttributesAndRecordId periodicalAttributesAndRecordId;
  private final MaterialState state;
  /**
   * Stored as a primitive long, so it can never be null; an absent count has to be passed as zero.
   */
  private final long count;

  public MaterialCountInStateInfo(PeriodicalAttributesAndRecordId periodicalAttributesAndRecordId,
      MaterialState state,
      long count) {
    this.periodicalAttributesAndRecordId = periodicalAttributesAndRecordId;
    this.state = state;
    this.count = count;
  }

  public PeriodicalAttributesAndRecordId getPeriodicalAttributesAndRecordId() {
    return periodicalAttributesAndRecordId;
  }

  public MaterialState getState() {
    return state;
  }

  public long getCount() {
    return count;
  }
}
