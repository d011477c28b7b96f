/*
 * Cell factory for BranchEntity list views: each time a ListView calls it, it builds a new
 * BranchEntityListCell, so every row cell is its own instance.
 */
package com.lorrovik.dl.client.administrationclient.routes.local.view;

import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.util.Callback;

public class BranchEntityListCellFactory implements Callback<ListView<BranchEntity>, ListCell<BranchEntity>> {

    @Override
    public ListCell<BranchEntity> call(ListView<BranchEntity> param) {
        return new BranchEntityListCell<>();
    }

}
