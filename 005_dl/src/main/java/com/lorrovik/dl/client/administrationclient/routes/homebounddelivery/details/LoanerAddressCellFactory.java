/*
 * Table cell value factory that shows a loaner's address as text by wrapping the loaner's
 * formatted address in a string property.
 */
package com.lorrovik.dl.client.administrationclient.routes.homebounddelivery.details;

import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class LoanerAddressCellFactory implements Callback<TableColumn.CellDataFeatures<LoanerEntity, String>, ObservableValue<String>> {

    @Override
    public ObservableValue<String> call(TableColumn.CellDataFeatures<LoanerEntity, String> param) {
        // A new property holding a snapshot of the address is built for each call.
        return new SimpleStringProperty(createLoanerAddressString(param.getValue()));
    }

    public static String createLoanerAddressString(LoanerEntity loaner) {
        return loaner.getFormattedAddress();
    }
}
