/*
 * Joins a loaner's group names into one comma-separated string for a table cell.
 */
package com.lorrovik.dl.client.administrationclient.balance.gui;

import com.lorrovik.dl.client.administrationclient.balance.LoanerBalanceSearchTableItem;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class LoanerGroupsCellValueFactory implements Callback<TableColumn.CellDataFeatures<LoanerBalanceSearchTableItem, String>, ObservableValue<String>>
{
    @Override
    public ObservableValue<String> call(TableColumn.CellDataFeatures<LoanerBalanceSearchTableItem, String> param)
    {
        // Groups "A" and "B" give "A, B". An empty collection gives an empty string, not null.
        return new SimpleStringProperty(String.join(", ", param.getValue().getLoanerGroups()));
    }

}
