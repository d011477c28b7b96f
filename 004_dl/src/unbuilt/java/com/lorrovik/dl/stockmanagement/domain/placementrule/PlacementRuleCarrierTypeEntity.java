/*
 * Maps placement-rule records onto the PlacementRule_CarrierType table; the rule, value and
 * excluded flag go to the PlacementRuleRecordEntity constructor, and the empty constructor is
 * there for JPA.
 */
package com.lorrovik.dl.stockmanagement.domain.placementrule;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "PlacementRule_CarrierType")
public class PlacementRuleCarrierTypeEntity extends PlacementRuleRecordEntity {

	public PlacementRuleCarrierTypeEntity(PlacementRuleEntity placementRule, String value, boolean excluded) {
		super(placementRule,value,excluded);
	}

	@SuppressWarnings("unused")
	public PlacementRuleCarrierTypeEntity() {
	}
}
