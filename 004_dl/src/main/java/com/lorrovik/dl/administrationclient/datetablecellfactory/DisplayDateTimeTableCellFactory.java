/*
 * Builds read-only table cells that show LocalDateTime items as date-time text through DateUtils,
 * adding an overflow tooltip to each cell. An empty cell or an item of any other type shows no
 * text, and printing uses the same formatting.
 */
package com.lorrovik.dl.administrationclient.datetablecellfactory;

import com.lorrovik.dl.api.PrintableCell;
import com.lorrovik.dl.utils.DateUtils;

import java.time.LocalDateTime;

import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class DisplayDateTimeTableCellFactory<S, T> implements Callback<TableColumn<S, T>, TableCell<S, T>> {

    @Override
    public TableCell<S, T> call(TableColumn<S, T> column) {
        TableCell<S, T> cell = new DisplayDateTimeTableCell<>();
        TableCellTooltipHelper.showIfOverflow(cell);
        return cell;
    }

    private static class DisplayDateTimeTableCell<S, T> extends TableCell<S, T> implements PrintableCell {


        @Override
        @SuppressWarnings("unchecked")
        protected void updateItem(Object item, boolean empty) {
            super.updateItem((T) item, empty);

            // The instanceof test also covers empty cells, whose null item clears the text.
            if (item instanceof LocalDateTime) {
                String text = getFormatedDate((LocalDateTime) item);
                setText(text);
            } else {
                setText(null);
            }
        }

        @Override
        public String getPrintableCellValue() {
            if (getItem() == null) {
                return "";
            }
            // Unlike updateItem, this casts without a type check, so any non-null item must be a
            // LocalDateTime here.
            return getFormatedDate((LocalDateTime) getItem());
        }

        private String getFormatedDate(LocalDateTime item) {
            return DateUtils.dateTimeToDateTimeString(item);
        }
    }

}
