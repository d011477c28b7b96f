/*
 * Supplies each reservation row's cell with the BranchEntity of its pickup branch. The lookup goes
 * through a BranchProvider obtained from CDI with the Login qualifier.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.reservationsstatustab;

import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.reservation.domain.ReservationInfo;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.util.CDI;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

/**
 * Cell value factory for BranchEntity.
 */
public class BranchEntityCellValueFactory
        implements Callback<TableColumn.CellDataFeatures<ReservationInfo, BranchEntity>, ObservableValue<BranchEntity>> {

    /**
     * Fetched once, when the factory instance is created, not once per cell.
     */
    private BranchProvider branchProvider = CDI.getBean(BranchProvider.class, new Login.Literal());

    @Override
    public ObservableValue<BranchEntity> call(TableColumn.CellDataFeatures<ReservationInfo, BranchEntity> param) {
        // Each call builds a new, standalone property holding the lookup result, so the cell does
        // not follow later changes to the branch.
        BranchEntity branchEntity = branchProvider.findBranchEntity(param.getValue().getReservation().getPickupBranch());
        return new SimpleObjectProperty<>(branchEntity);
    }
}
