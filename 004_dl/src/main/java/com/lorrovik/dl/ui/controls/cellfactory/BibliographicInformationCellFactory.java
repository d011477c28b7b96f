package com.lorrovik.dl.ui.controls.cellfactory;

import com.lorrovik.dl.api.PrintableCell;

import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

/**
 * Cell factory for bibliographic information values (author, title, classification, shelving...): each cell shows
 * the text that {@link #getDisplayValue} gives for its value. Empty rows and null values show nothing.
 */
public abstract class BibliographicInformationCellFactory<S, T> implements Callback<TableColumn<S, T>, TableCell<S, T>> {

    /**
     * @return the text shown for a non-null value
     */
    public abstract String getDisplayValue(T item);

    @Override
    public TableCell<S, T> call(TableColumn<S, T> param) {
        return new BibliographicInformationCell();
    }

    private class BibliographicInformationCell extends TableCell<S, T> implements PrintableCell {

        @Override
        protected void updateItem(T item, boolean empty) {
            // super.updateItem must run first so the cell's item and empty state are set before
            // the text.
            super.updateItem(item, empty);
            // Cells are reused across rows, so the text is cleared for empty rows and null values;
            // otherwise it would keep an earlier value.
            setText(empty || item == null ? null : getDisplayValue(item));
        }

        @Override
        public String getPrintableCellValue() {
            // The text shown in the cell, so null for empty cells.
            return getText();
        }
    }
}
