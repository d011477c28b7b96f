/*
 * Stores one carrier type value of a placement rule, with its excluded flag, in its own table,
 * inheriting the whole mapping from PlacementRuleRecordEntity.
 */
package com.lorrovik.dl.stockmanagement.domain.placementrule;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

@Entity
@Table(name = "PlacementRule_CarrierType")
public class PlacementRuleCarrierTypeEntity extends PlacementRuleRecordEntity {

  public PlacementRuleCarrierTypeEntity(
      PlacementRuleEntity placementRule, String value, boolean excluded) {
    super(placementRule, value, excluded);
  }

  /**
   * JPA uses this no-argument constructor when loading rows.
   */
  public PlacementRuleCarrierTypeEntity() {}
}
