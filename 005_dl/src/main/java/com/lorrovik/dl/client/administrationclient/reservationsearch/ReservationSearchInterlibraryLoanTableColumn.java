/*
 * Shows a fixed-width, unsortable table column that marks requesting- or supplying-agency
 * reservations with an icon and a tooltip. The column's value is the whole row item, and each cell
 * asks that item whether to show the graphic or clear it. The printable value is always an empty
 * string.
 */
package com.lorrovik.dl.client.administrationclient.reservationsearch;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.api.PrintableCell;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.cellvaluefactory.RowObjectValueFactory;

import javafx.geometry.Pos;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;

public class ReservationSearchInterlibraryLoanTableColumn extends TableColumn<ReservationSearchResultTableItem, ReservationSearchResultTableItem> {

    /**
     * Used as both the minimum and the maximum width, so with resizing turned off the column stays
     * exactly 30 wide.
     */
    private static final int WIDTH = 30;

    public ReservationSearchInterlibraryLoanTableColumn() {
        setResizable(false);
        setSortable(false);
        setMinWidth(WIDTH);
        setMaxWidth(WIDTH);
        // Hands each cell the full row item instead of a single property, so the cell can call
        // isRequestingOrSupplyingAgencyReservation on it.
        setCellValueFactory(new RowObjectValueFactory<>());
        setCellFactory(column -> new ReservationSearchInterlibraryLoanTableColumnCell());
    }

    static class ReservationSearchInterlibraryLoanTableColumnCell extends TableCell<ReservationSearchResultTableItem, ReservationSearchResultTableItem> implements PrintableCell {

        /**
         * Static, so one tooltip instance is shared by every cell of every column of this type.
         */
        private static final Tooltip tooltip = new CustomTooltip(Translations.translate("desk.reservationsearch.interlibraryLoan.column.tooltip"));
        /**
         * Built once per cell in the constructor and reused on every update rather than recreating
         * the image view.
         */
        private final HBox graphic = new HBox();

        public ReservationSearchInterlibraryLoanTableColumnCell() {
            graphic.setAlignment(Pos.CENTER);
            graphic.getChildren().addAll(new ImageView(new Image("com/lorrovik/dl/client/administrationclient/stylesheets/images/fjernlaan21x21.png")));
        }

        @Override
        protected void updateItem(ReservationSearchResultTableItem item, boolean empty) {
            // Super must run first so the cell's item and empty flag are current. Cells are
            // reused, so the empty branch has to remove any icon left from an earlier row.
            super.updateItem(item, empty);
            if (empty) {
                clearContent();
            } else {
                setContent(item);
            }
        }

        private void setContent(ReservationSearchResultTableItem item) {
            if (item.isRequestingOrSupplyingAgencyReservation()) {
                setTooltip(tooltip);
                setGraphic(graphic);
            } else {
                // Rows that do not match are cleared too, because a reused cell may still hold the
                // icon and tooltip from a matching row.
                clearContent();
            }
        }

        private void clearContent() {
            setTooltip(null);
            setGraphic(null);
        }

        @Override
        public String getPrintableCellValue() {
            // The icon carries no text, so a printed table shows nothing in this column.
            return "";
        }

    }

}
