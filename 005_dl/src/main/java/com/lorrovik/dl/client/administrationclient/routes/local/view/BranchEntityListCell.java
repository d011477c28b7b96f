/*
 * Shows each BranchEntity in a list as its name, with the same name as a tooltip, and clears both
 * when the cell is empty.
 */
package com.lorrovik.dl.client.administrationclient.routes.local.view;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

import javafx.scene.control.ListCell;

public class BranchEntityListCell<T> extends ListCell<BranchEntity> {

    @Override
    public void updateItem(BranchEntity item, boolean empty) {
        super.updateItem(item, empty);

        // Cells are reused as the list scrolls, so an empty cell must drop the text and tooltip
        // left over from an earlier branch.
        if (empty) {
            clearContent();
        } else {
            setContent();
        }
    }

    private void clearContent() {
        setText(null);
        setTooltip(null);
    }

    private void setContent() {
        BranchEntity rowItem = getListView().getItems().get(getIndex());
        setTooltip(new CustomTooltip(rowItem.getName()));
        setText(rowItem.getName());
    }
}
