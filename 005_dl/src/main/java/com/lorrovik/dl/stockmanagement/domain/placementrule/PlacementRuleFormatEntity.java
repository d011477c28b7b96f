/*
 * Maps one format criterion of a placement rule to PlacementRule_Format, passing rule, value and
 * excluded flag to PlacementRuleRecordEntity; the no-argument constructor serves JPA.
 */
package com.lorrovik.dl.stockmanagement.domain.placementrule;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

@Entity
@Table(name = "PlacementRule_Format")
public class PlacementRuleFormatEntity extends PlacementRuleRecordEntity {

    public PlacementRuleFormatEntity(PlacementRuleEntity placementRule, String value, boolean excluded) {
        super(placementRule, value, excluded);
    }

    public PlacementRuleFormatEntity() {
    }
}
