package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.loansstatustab;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

/**
 * Cell value factory for loan status column. Return a wrapper instead of the loan object!
 */
public class LoanStatusCellValueFactory
implements Callback<TableColumn.CellDataFeatures<LoansTableElement, LoansTableElement>, ObservableValue<LoansTableElement>> {

	@Override
	public ObservableValue<LoansTableElement> call(final TableColumn.CellDataFeatures<LoansTableElement, LoansTableElement> param) {
		// The whole row element is wrapped so the cell can read both the status and the suspension
		// reason.
		return new SimpleObjectProperty<>(param.getValue());
	}
}
