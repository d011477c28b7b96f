/*
 * Stores one classification value of a placement rule, with its excluded flag, in its own table,
 * inheriting every mapped field from PlacementRuleRecordEntity.
 */
package com.lorrovik.dl.stockmanagement.domain.placementrule;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

@Entity
@Table(name = "PlacementRule_Classification")
public class PlacementRuleClassificationEntity extends PlacementRuleRecordEntity {

  public PlacementRuleClassificationEntity(
      PlacementRuleEntity placementRule, String value, boolean excluded) {
    super(placementRule, value, excluded);
  }

  /**
   * JPA uses this no-argument constructor when loading rows.
   */
  public PlacementRuleClassificationEntity() {}
}
