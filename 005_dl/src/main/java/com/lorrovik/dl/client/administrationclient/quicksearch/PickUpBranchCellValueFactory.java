/*
 * Shows a loaner's pickup branch as a short name in a table cell, using a local cache of branch
 * entities. The constructor registers a handler with the data provider manager, and each delivery
 * of branch data replaces the cache contents. Each cell lookup scans that cache for a branch whose
 * id equals the row's pickup branch id.
 */
package com.lorrovik.dl.client.administrationclient.quicksearch;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.loanerregistry.api.SearchLoanerResult;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.util.CDI;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class PickUpBranchCellValueFactory implements Callback<TableColumn.CellDataFeatures<SearchLoanerResult, String>, ObservableValue<String>> {

  /**
   * Cache that the provider handler fills and that call reads. It stays empty until the first
   * delivery, and until then every cell is blank.
   */
  private final List<BranchEntity> branchEntities = new ArrayList<>();

  public PickUpBranchCellValueFactory() {
    DataProviderManager dataProviderManager = CDI.getBean(DataProviderManager.class);
    dataProviderManager.registerHandler(BranchProvider.class, data -> {
      // Clearing before adding makes each delivery a full replacement, so branches dropped by the
      // provider do not linger.
      branchEntities.clear();
      branchEntities.addAll(data);
    });
  }

  @Override
  public ObservableValue<String> call(TableColumn.CellDataFeatures<SearchLoanerResult, String> entry) {
    String result = "";
    SearchLoanerResult searchLoanerResult = entry.getValue();
    BranchId pickupBranchId = searchLoanerResult.getPickupBranchId();
    // The loop does not break, so if two cached branches share an id, the later one's short name
    // wins. With no match, the result stays "".
    for (BranchEntity branchEntity : branchEntities) {
      if (branchEntity.getBranchId().equals(pickupBranchId)) {
        result = branchEntity.getShortName();
      }
    }
    // The property is created once per request and not tied to the cache, so a later branch
    // delivery does not change text already handed out.
    return new SimpleStringProperty(result);
  }
}
