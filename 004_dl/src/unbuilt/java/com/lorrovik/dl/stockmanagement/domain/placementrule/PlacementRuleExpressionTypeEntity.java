/*
 * Maps one PlacementRule_ExpressionType row, an expression type value a placement rule includes or
 * excludes; the full constructor passes rule, value and flag to PlacementRuleRecordEntity, the
 * empty one serves JPA.
 */
package com.lorrovik.dl.stockmanagement.domain.placementrule;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "PlacementRule_ExpressionType")
public class PlacementRuleExpressionTypeEntity extends PlacementRuleRecordEntity {
    public PlacementRuleExpressionTypeEntity(PlacementRuleEntity placementRule, String value, boolean excluded) {
        super(placementRule, value, excluded);
    }

    public PlacementRuleExpressionTypeEntity() {
    }
}
