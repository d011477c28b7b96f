/*
 * Supplies the value for a table column of reservation rows. For each row it follows the model to
 * its reservation's pickup branch, looks that branch up through a branch provider, and wraps the
 * result in a new property.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller;

import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.model.ReservationModel;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.util.CDI;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class BranchEntityCellValueFactory
    implements Callback<TableColumn.CellDataFeatures<ReservationModel, BranchEntity>, ObservableValue<BranchEntity>> {

  /**
   * Fetched from the CDI container with a Login qualifier when the factory is constructed, so one
   * provider serves every cell this factory fills.
   */
  private BranchProvider branchProvider = CDI.getBean(BranchProvider.class, new Login.Literal());

  @Override
  public ObservableValue<BranchEntity> call(TableColumn.CellDataFeatures<ReservationModel, BranchEntity> param) {
    BranchEntity branchEntity =
        branchProvider.findBranchEntity((param.getValue()).getReservationInfo().getReservation()
            .getPickupBranch());

    // A new plain property on each call, not bound to the reservation, so the cell shows the
    // branch found at this lookup and does not follow later changes.
    return new SimpleObjectProperty<>(branchEntity);
  }
}
