/*
 * Maps one PlacementRule_Format row, a format value a placement rule includes or excludes; the
 * full constructor passes rule, value and flag to PlacementRuleRecordEntity, the empty one serves
 * JPA.
 */
package com.lorrovik.dl.stockmanagement.domain.placementrule;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "PlacementRule_Format")
public class PlacementRuleFormatEntity extends PlacementRuleRecordEntity {
    public PlacementRuleFormatEntity(PlacementRuleEntity placementRule, String value, boolean excluded) {
        super(placementRule, value, excluded);
    }

    public PlacementRuleFormatEntity() {
    }
}
