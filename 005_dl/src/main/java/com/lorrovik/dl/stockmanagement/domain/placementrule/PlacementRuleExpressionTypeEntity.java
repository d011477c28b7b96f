/*
 * Maps one expression-type criterion of a placement rule to PlacementRule_ExpressionType, passing
 * rule, value and excluded flag to PlacementRuleRecordEntity; the no-argument constructor serves
 * JPA.
 */
package com.lorrovik.dl.stockmanagement.domain.placementrule;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

@Entity
@Table(name = "PlacementRule_ExpressionType")
public class PlacementRuleExpressionTypeEntity extends PlacementRuleRecordEntity {

    public PlacementRuleExpressionTypeEntity(PlacementRuleEntity placementRule, String value, boolean excluded) {
        super(placementRule, value, excluded);
    }

    public PlacementRuleExpressionTypeEntity() {

    }
}
