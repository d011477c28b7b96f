/*
 * Stores PlacementRuleRecordEntity's rule link, value and excluded flag in table
 * PlacementRule_LocationCode; the empty constructor lets JPA instantiate it when loading rows.
 */
package com.lorrovik.dl.stockmanagement.domain.placementrule;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "PlacementRule_LocationCode")
public class PlacementRuleLocationCodeEntity extends PlacementRuleRecordEntity {

    public PlacementRuleLocationCodeEntity(PlacementRuleEntity placementRule, String value, boolean isExcluded) {
        super(placementRule, value, isExcluded);
    }

    public PlacementRuleLocationCodeEntity() {
    }
}
