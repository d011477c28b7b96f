/*
 * Builds read-only table cells that show LocalDate or LocalDateTime items as text through
 * DateUtils, with a tooltip when the text overflows the cell. The factory's forceToDateFormat flag
 * is copied into each cell when the cell is created, so changing it later leaves existing cells as
 * they are. With the flag on, date-times are shown in date-only form. The cells give the same text
 * for printing.
 */
package com.lorrovik.dl.administrationclient.datetablecellfactory;

import com.lorrovik.dl.api.PrintableCell;
import com.lorrovik.dl.utils.DateUtils;

import java.time.LocalDate;
import java.time.LocalDateTime;

import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class DisplayDateTableCellFactory<S, T> implements Callback<TableColumn<S, T>, TableCell<S, T>> {

    private boolean forceToDateFormat;

    @Override
    public TableCell<S, T> call(TableColumn<S, T> column) {
        TableCell<S, T> cell = new DisplayDateTableCell<S, T>(forceToDateFormat);
        TableCellTooltipHelper.showIfOverflow(cell);
        return cell;
    }

    private static class DisplayDateTableCell<S, T> extends TableCell<S, T> implements PrintableCell {

        private boolean forceToDateFormat;

        public DisplayDateTableCell(boolean forceToDateFormat) {
            this.forceToDateFormat = forceToDateFormat;
        }

        @Override
        protected void updateItem(Object item, boolean empty) {
            super.updateItem((T) item, empty);

            // An empty cell has a null item here and gets null text, which clears it.
            setText(getFormattedDate(item));
        }

        private String getFormattedDate(Object item) {

            if (item == null) {
                return null;
            }
            String formattedDate = null;

            if (item instanceof LocalDate) {
                formattedDate = DateUtils.dateToString((LocalDate) item);
            } else if (forceToDateFormat) {
                formattedDate = DateUtils.dateTimeToDateString((LocalDateTime) item);
            } else if (item instanceof LocalDateTime) {
                // Items of any other type leave the text null.
                formattedDate = DateUtils.dateTimeToDateTimeString((LocalDateTime) item);
            }
            return formattedDate;
        }

        @Override
        public String getPrintableCellValue() {

            // Printing gets an empty string, not null, for a missing item.
            if (getItem() == null) {
                return "";
            }

            return getFormattedDate(getItem());
        }


    }

    public boolean isForceToDateFormat() {
        return forceToDateFormat;
    }

    public void setForceToDateFormat(boolean forceToDateFormat) {
        this.forceToDateFormat = forceToDateFormat;
    }

}
