/*
 * Shared mapping for value records of a placement rule: each concrete subclass gets its own table
 * with an id from AbstractGenIdtEntity, a required PlacementRuleId foreign key, a value column and
 * an excluded flag.
 */
package com.lorrovik.dl.stockmanagement.domain.placementrule;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;

import jakarta.persistence.Column;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.MappedSuperclass;
import jakarta.validation.constraints.NotNull;

@MappedSuperclass
public class PlacementRuleRecordEntity extends AbstractGenIdtEntity {
  @NotNull @ManyToOne(optional = false) @JoinColumn(name = "PlacementRuleId")
  private PlacementRuleEntity placementRule;

  @Column private String value;

  /**
   * Primitive boolean, so the flag is never null and defaults to false.
   */
  @Column private boolean excluded;

  public PlacementRuleRecordEntity(
      final PlacementRuleEntity placementRule, final String value, final boolean excluded) {
    this.placementRule = placementRule;
    this.value = value;
    this.excluded = excluded;
  }

  public PlacementRuleRecordEntity() {
    // Constructor needed for Jpa Hibernate;
  }

  public PlacementRuleEntity getPlacementRule() {
    return placementRule;
  }

  public void setPlacementRule(final PlacementRuleEntity placementRule) {
    this.placementRule = placementRule;
  }

  public String getValue() {
    return value;
  }

  public void setValue(final String value) {
    this.value = value;
  }

  public boolean isExcluded() {
    return excluded;
  }

  public void setExcluded(final boolean excluded) {
    this.excluded = excluded;
  }
}
