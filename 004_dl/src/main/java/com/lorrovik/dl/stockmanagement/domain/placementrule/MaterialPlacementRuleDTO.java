/*
 * Carries two values, the name of a placement rule and a time, as a mutable holder with a getter
 * and setter for each. The constructor takes them in the same order, name then time, in which the
 * rule-name-and-timestamp query on the material connection table selects them.
 */
package com.lorrovik.dl.stockmanagement.domain.placementrule;

import java.time.LocalDateTime;

public class MaterialPlacementRuleDTO {

	private String lastPlacementRuleAppliedName;
	private LocalDateTime lastPlacementRuleAppliedTime;

	public MaterialPlacementRuleDTO(String lastPlacementRuleAppliedName, LocalDateTime lastPlacementRuleAppliedTime) {
		this.lastPlacementRuleAppliedName = lastPlacementRuleAppliedName;
		this.lastPlacementRuleAppliedTime = lastPlacementRuleAppliedTime;
	}

	public String getLastPlacementRuleAppliedName() {
		return lastPlacementRuleAppliedName;
	}

	public void setLastPlacementRuleAppliedName(String lastPlacementRuleAppliedName) {
		this.lastPlacementRuleAppliedName = lastPlacementRuleAppliedName;
	}

	public LocalDateTime getLastPlacementRuleAppliedTime() {
		return lastPlacementRuleAppliedTime;
	}

	public void setLastPlacementRuleAppliedTime(LocalDateTime lastPlacementRuleAppliedTime) {
		this.lastPlacementRuleAppliedTime = lastPlacementRuleAppliedTime;
	}
}
