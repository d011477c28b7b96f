/*
 * Gives the text for a subscription table column: the names of the row's placement branches,
 * sorted and joined with commas and no spaces. A row with no placement branches gets an empty
 * string.
 */
package com.lorrovik.dl.client.administrationclient.subscription.controller;

import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionSearchResult;

import java.util.stream.Collectors;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class BranchPlacementCellValueFactory
		implements Callback<TableColumn.CellDataFeatures<SubscriptionSearchResult, String>, ObservableValue<String>> {

	@Override
	public ObservableValue<String> call(TableColumn.CellDataFeatures<SubscriptionSearchResult, String> param) {

		// distinct compares BranchEntity objects before they are mapped to names, so two separate
		// entities that share a name both appear. For example, branches B, A, B (the same B entity
		// twice) give "A,B".
		String branchNames = param.getValue()
			.getPlacementBranches()
			.stream()
			.distinct()
			.map(BranchEntity::getName)
			.sorted()
			.collect(Collectors.joining(","));

		// A new property with no binding on each call, so the cell does not follow later changes
		// to the row's branches.
		return new SimpleStringProperty(branchNames);
	}
}
