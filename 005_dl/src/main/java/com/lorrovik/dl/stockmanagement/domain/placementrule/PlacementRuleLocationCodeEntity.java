/*
 * JPA entity mapped to the PlacementRule_LocationCode table, storing one value with an excluded
 * flag for a placement rule, with all columns inherited from PlacementRuleRecordEntity.
 */
package com.lorrovik.dl.stockmanagement.domain.placementrule;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

@Entity
@Table(name = "PlacementRule_LocationCode")
public class PlacementRuleLocationCodeEntity extends PlacementRuleRecordEntity {
  public PlacementRuleLocationCodeEntity(
      final PlacementRuleEntity placementRule, final String value, final boolean excluded) {
    super(placementRule, value, excluded);
  }

  public PlacementRuleLocationCodeEntity() {
    // Constructor needed for Jpa Hibernate.
    super();
  }
}
