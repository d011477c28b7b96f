/*
 * Maps placement-rule records onto the PlacementRule_Classification table; the three-argument
 * constructor hands rule, value and excluded flag to PlacementRuleRecordEntity, and the empty one
 * is there for JPA.
 */
package com.lorrovik.dl.stockmanagement.domain.placementrule;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "PlacementRule_Classification")
public class PlacementRuleClassificationEntity extends PlacementRuleRecordEntity {

	@SuppressWarnings("unused")
	public PlacementRuleClassificationEntity(PlacementRuleEntity placementRule, String value, boolean excluded) {
		super(placementRule,value,excluded);
	}

	@SuppressWarnings("unused")
	public PlacementRuleClassificationEntity() {
	}
}
