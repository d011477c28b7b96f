/*
 * Renders the pick-up list's number-of-materials column. The text shown is not the Integer item
 * itself but the string the row's search result builds for the placement. A translated tooltip is
 * added when that row has multiple locations, and the same text serves as the printable value.
 */
package com.lorrovik.dl.client.administrationclient.pickuplist.component;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.api.PrintableCell;
import com.lorrovik.dl.reservation.domain.PickupListSearchResult;
import com.lorrovik.dl.translation.client.Translations;

import javafx.scene.control.TableCell;

public class PickupListNumberOfMaterialsTableCell extends TableCell<PickupListSearchResult, Integer>
        implements PrintableCell {

    @Override
    public void updateItem(Integer value, boolean empty) {
        super.updateItem(value, empty);

        // A null item clears both text and tooltip, so a reused cell keeps nothing from its
        // previous row.
        if (value == null) {
            setTooltip(null);
            setText(null);
        } else {
            String valueToShow = getValueToShow(value);
            setText(valueToShow);
        }
    }

    private String getValueToShow(Integer value) {
        // Reads the row by the cell's index, so the cell must be attached to a table and its index
        // must lie within the items list.
        PickupListSearchResult pickupListSearchResult = getTableView().getItems().get(getIndex());
        String valueToShow = pickupListSearchResult.getStringRepresentationOfNumberOfMaterialsToPickupOnPlacement();
        if (pickupListSearchResult.isHasMultipleLocations()) {
            setTooltip(new CustomTooltip(Translations.translate("lists.pickuplist.multiple.placements.tooltip")));
        } else {
            setTooltip(null);
        }
        return valueToShow;
    }

    @Override
    public String getPrintableCellValue() {
        if (getItem() == null) {
            return "";
        }
        return getValueToShow(getItem());
    }
}
