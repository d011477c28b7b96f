/*
 * Exposes a loaner group's place in a group hierarchy as three display strings, each derived on
 * every call from one list of names ordered from the root down to the group itself.
 */
package com.lorrovik.dl.template.model;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class LoanerGroupModel implements TemplateDataModel {

	private final static String pathSeparator = "/";

	private final List<String> loanerGroupHierarchyNamesRootFirst;

	public LoanerGroupModel(final List<String> loanerGroupHierarchyNamesRootFirst) {
		// The wrapper is a read-only view, not a copy, so later changes to the caller's list still
		// show through.
		this.loanerGroupHierarchyNamesRootFirst = Collections.unmodifiableList(loanerGroupHierarchyNamesRootFirst);
	}

	@DocTemplateDataModel(description = "Lånergruppens navn", example = "9b")
	public String getLoanerGroupName() {
		final int listSize = loanerGroupHierarchyNamesRootFirst.size();
		return listSize > 0 ? loanerGroupHierarchyNamesRootFirst.get(listSize - 1) : "";
	}

	@DocTemplateDataModel(description = "Lånergruppens navn vist med det første niveau i den hierarkiske sti", example = "Møllevang Skole/9b")
	public String getLoanerGroupNameWithRoot() {
		// With a single name the root is the group itself, so it is returned without a separator;
		// for [School, Pupils, 9b] this gives School/9b and skips the middle levels.
		return loanerGroupHierarchyNamesRootFirst.size() > 1 ? String.format("%s%s%s", loanerGroupHierarchyNamesRootFirst.get(0), pathSeparator, getLoanerGroupName()) : getLoanerGroupName();
	}

	@DocTemplateDataModel(description = "Lånergruppens navn vist med hele den hierarkiske sti", example = "Møllevang Skole/Elever/9b")
	public String getLoanerGroupNameWithHierarchyPath() {
		return StringUtils.join(loanerGroupHierarchyNamesRootFirst, pathSeparator);
	}
}
