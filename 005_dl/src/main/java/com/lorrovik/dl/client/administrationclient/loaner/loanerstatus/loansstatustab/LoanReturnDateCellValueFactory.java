package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.loansstatustab;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

/**
 * Cell value factory for the return date column. Returns a wrapper for the loan!
 */
public class LoanReturnDateCellValueFactory
implements Callback<TableColumn.CellDataFeatures<LoansTableElement, LoansTableElement>, ObservableValue<LoansTableElement>> {
	@Override
	public ObservableValue<LoansTableElement> call(final TableColumn.CellDataFeatures<LoansTableElement, LoansTableElement> param) {
		// The whole row element is wrapped, not a single date, so the cell can read both the
		// return date and the status.
		return new SimpleObjectProperty<>(param.getValue());
	}
}
