/*
 * Turns a search result's loaner groups into the text of one table cell. Each call maps every
 * group in the row's group set to its name and joins the names with ", " in the set's iteration
 * order. Groups named A and B show as "A, B", and an empty set shows an empty string.
 */
package com.lorrovik.dl.client.administrationclient.quicksearch;

import com.lorrovik.dl.loanerregistry.api.SearchLoanerResult;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;

import java.util.Set;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class LoanerGroupCellValueFactory implements Callback<TableColumn.CellDataFeatures<SearchLoanerResult, String>, ObservableValue<String>> {

  @Override
  public ObservableValue<String> call(TableColumn.CellDataFeatures<SearchLoanerResult, String> entry) {
    Set<LoanerGroupEntity> loanerGroups = entry.getValue().getLoanerGroups();
    return new SimpleStringProperty(loanerGroups.stream().map(LoanerGroupEntity::getName).collect(Collectors.joining(", ")));
  }
}
