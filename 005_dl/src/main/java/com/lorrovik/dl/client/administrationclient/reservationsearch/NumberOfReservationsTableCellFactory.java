/*
 * Shows three counts for each reservation search row (reservations of the record, available
 * materials, materials in holdings) as "a/b/c" text with a translated tooltip, and as "a; b; c"
 * for printing. The factory hands out a new cell on each call. Each time JavaFX updates a cell's
 * item, the cell reads the counts again through the nested data interface, and it clears its
 * content for empty rows.
 */
package com.lorrovik.dl.client.administrationclient.reservationsearch;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.api.PrintableCell;
import com.lorrovik.dl.translation.client.Translations;

import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class NumberOfReservationsTableCellFactory<T extends NumberOfReservationsTableCellFactory.NumberOfReservationsColumnData, S extends ReservationSearchResultTableItem> implements Callback<TableColumn<S, T>, NumberOfReservationsTableCellFactory.NumberOfReservationsTableCell> {


    @Override
    public NumberOfReservationsTableCellFactory.NumberOfReservationsTableCell call(TableColumn<S, T> param) {
        // Each call creates a separate cell, so no item or tooltip state is shared between cells.
        return new NumberOfReservationsTableCellFactory.NumberOfReservationsTableCell();
    }

    public interface NumberOfReservationsColumnData {
        public long getNumberOfReservationsOfRecord();
        public long getNumberOfAvailableMaterials();
        public long getNumberOfMaterialsInHoldings();
    }

    static class NumberOfReservationsTableCell<S extends NumberOfReservationsColumnData, T extends NumberOfReservationsColumnData> extends TableCell<S, T> implements PrintableCell {

        @Override
        protected void updateItem(T item, boolean empty) {
            // The superclass update runs first so that the item and empty state are current before
            // content is set or cleared.
            super.updateItem(item, empty);
            // Cells are reused across rows, so an empty row must drop the text and tooltip left
            // from an earlier row.
            if(empty || item == null) {
                clearContent();
            } else {
                setContent(item);
            }
        }

        private void clearContent() {
            setGraphic(null);
            setText(null);
            setTooltip(null);
        }

        private void setContent(NumberOfReservationsColumnData item) {
            setText(getDisplayValue(item));
            setTooltip(new CustomTooltip(Translations.translate("desk.reservationsearch.result.tooltip.numberOfReservations", item.getNumberOfReservationsOfRecord(), item.getNumberOfAvailableMaterials(), item.getNumberOfMaterialsInHoldings())));
        }

        private String getDisplayValue(NumberOfReservationsColumnData item) {
            // For example, counts 3, 1 and 5 give "3/1/5".
            return String.format("%d/%d/%d", item.getNumberOfReservationsOfRecord(), item.getNumberOfAvailableMaterials(), item.getNumberOfMaterialsInHoldings());
        }

        @Override
        public String getPrintableCellValue() {
            NumberOfReservationsColumnData item = getItem();
            // Uses the same three counts in the same order as the display text, but separated by
            // semicolons, for example "3; 1; 5".
            return String.format("%d; %d; %d", item.getNumberOfReservationsOfRecord(), item.getNumberOfAvailableMaterials(), item.getNumberOfMaterialsInHoldings());
        }
    }
}
