/*
 * Shows the short name of a loaner's pickup branch in a table cell by resolving the stored branch
 * through a branch provider.
 */
package com.lorrovik.dl.client.administrationclient.balance.gui;

import com.lorrovik.dl.client.administrationclient.balance.LoanerBalanceSearchTableItem;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.util.CDI;

import java.util.Optional;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class PickupBranchCellValueFactory implements Callback<TableColumn.CellDataFeatures<LoanerBalanceSearchTableItem, String>, ObservableValue<String>>
{
    /**
     * Obtained once for each factory instance, using the Login qualifier to pick the provider
     * bean.
     */
    private final BranchProvider branchProvider = CDI.getBean(BranchProvider.class, new Login.Literal());

    @Override
    public ObservableValue<String> call(TableColumn.CellDataFeatures<LoanerBalanceSearchTableItem, String> param)
    {
        // Each map step turns a null result into an empty Optional. A missing pickup branch, an
        // unknown branch or a missing short name therefore all end in an empty property instead of
        // an exception.
        return Optional.of(param)
                .map(TableColumn.CellDataFeatures::getValue)
                .map(LoanerBalanceSearchTableItem::getPickupBranch)
                .map(branchProvider::findBranchEntity)
                .map(BranchEntity::getShortName)
                .map(SimpleStringProperty::new)
                .orElseGet(SimpleStringProperty::new);
    }
}
