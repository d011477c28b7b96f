/*
 * JPA entity mapped to the PlacementRule_Language table, holding one value and an excluded flag
 * linked to a placement rule; every column comes from PlacementRuleRecordEntity.
 */
package com.lorrovik.dl.stockmanagement.domain.placementrule;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

@Entity
@Table(name = "PlacementRule_Language")
public class PlacementRuleLanguageEntity extends PlacementRuleRecordEntity {
  public PlacementRuleLanguageEntity(
      final PlacementRuleEntity placementRule, final String value, final boolean excluded) {
    super(placementRule, value, excluded);
  }

  /**
   * Hibernate calls this no-argument constructor when it loads rows.
   */
  public PlacementRuleLanguageEntity() {
    // Constructor needed for Jpa Hibernate.
    super();
  }
}
