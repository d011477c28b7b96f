/*
 * Supplies the pick-up list's number-of-materials column with its cells. Each call from the table
 * creates a new PickupListNumberOfMaterialsTableCell, so rows never share cell state.
 */
package com.lorrovik.dl.client.administrationclient.pickuplist.component;

import com.lorrovik.dl.reservation.domain.PickupListSearchResult;

import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class PickupListNumberOfMaterialsCellFactory<S> implements
        Callback<TableColumn<PickupListSearchResult, Integer>, TableCell<PickupListSearchResult, Integer>> {

    @Override
    public TableCell<PickupListSearchResult, Integer> call(TableColumn<PickupListSearchResult, Integer> param) {
        return new PickupListNumberOfMaterialsTableCell();
    }
}
