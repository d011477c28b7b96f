/*
 * Creates table cells that render an item as text through String.format with the default locale,
 * as a graphic when the item is a Node and no format is set, or through toString. Each cell keeps
 * the text it rendered for copying. The factory's format, tooltip and single-line settings are
 * copied into each cell at creation. In single-line mode, text with line breaks is cut to its
 * first line plus an ellipsis, the full text is kept for copying and a tooltip is always shown.
 * Single-line cells get their tooltips during updates whatever the display-tooltip flag says.
 */
package com.lorrovik.dl.administrationclient.datetablecellfactory;

import com.lorrovik.dl.javafx.utils.Copyable;

import java.util.Locale;

import javafx.scene.Node;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

import org.apache.commons.lang3.StringUtils;

/**
 * A reusable cell factory which takes a format string, once set the {@link TableCell} instances
 * {@link TableCell#setText(String)} will be set a string constructed from the format.
 * If the item is a {@link Node} the item is set as the {@link TableCell#setGraphic(Node)}.
 */
public class FormattedTableCellFactory<S, T> implements Callback<TableColumn<S, T>, TableCell<S, T>> {

    /**
     * The format for which to apply to the table cell contents
     */
    private String format;
    private boolean displayTooltip;
    private boolean singleLine;

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public boolean isDisplayTooltip() {
        return displayTooltip;
    }

    public void setDisplayTooltip(boolean displayTooltip) {
        this.displayTooltip = displayTooltip;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    public boolean isSingleLine() {
        return singleLine;
    }

    @Override
    public TableCell<S, T> call(TableColumn<S, T> column) {
        return new FormattedTableCell<S, T>(format, displayTooltip, singleLine);
    }

    public static class FormattedTableCell<S, T> extends TableCell<S, T> implements Copyable {

        private String format;
        private boolean singleLine;
        private String textToCopy;

        public FormattedTableCell(String format, boolean displayTooltip, boolean singleLine) {
            this.format = format;
            this.singleLine = singleLine;

            // Single-line cells skip this because updateItem sets up their tooltip for each item.
            if (displayTooltip && !singleLine) {
                TableCellTooltipHelper.showIfOverflow(this);
            }
        }

        @Override
        public void updateItem(T item, boolean empty) {

            // When the new item is the same object as the current one, nothing is redone,
            // including passing on the empty flag, so the text and graphic of the last differing
            // item remain.
            if (item == getItem()) {
                return;
            }

            super.updateItem(item, empty);

            if (item == null) {
                textToCopy = null;
                super.setText(null);
                super.setGraphic(null);

            } else if (format != null) {
                // The item is the only format argument: a format of "%.2f" with 3.14159 gives
                // "3.14", with the decimal separator taken from the default locale.
                String format = String.format(Locale.getDefault(), this.format, item);
                textToCopy = format;
                String text = format;
                super.setText(text);

            } else if (item instanceof Node) {
                // Node items leave nothing to copy.
                textToCopy = null;
                super.setText(null);
                super.setGraphic((Node) item);

            } else {
                String s = item.toString();
                textToCopy = s;
                super.setText(s);
                super.setGraphic(null);
            }

            if (singleLine && StringUtils.isNotBlank(getText())) {
                // Example: for "a\nb\nc" the cell shows "a" plus the ellipsis, while the copy text
                // stays "a\nb\nc" and the tooltip is always shown.
                if (getText().contains("\n")) {
                    TableCellTooltipHelper.showAlways(this);
                    // Taken before the text is shortened, so copying returns every line.
                    textToCopy = getText();
                    setText(getText().split("\n")[0] + getEllipsisString());
                } else {
                    TableCellTooltipHelper.showIfOverflow(this);
                }
            }
        }

        /**
         * Null for an empty cell or a Node item.
         */
        public String getTextToCopy() {
            return textToCopy;
        }


    }
}
