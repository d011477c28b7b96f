/*
 * Column that shows a list of class group names as one sorted, comma-separated string per cell,
 * with each cell passed to TableCellTooltipHelper.showIfOverflow. The text shown is also the
 * cell's printable value.
 */
package com.lorrovik.dl.ui.controls.columns;

import com.lorrovik.dl.administrationclient.datetablecellfactory.TableCellTooltipHelper;
import com.lorrovik.dl.api.PrintableCell;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;

public class LoanerClassGroupNamesColumn<S> extends TableColumn<S, List<String>> {

    public LoanerClassGroupNamesColumn() {
        super();

        setCellFactory(column -> {
            LoanerClassGroupNamesTableCell cell = new LoanerClassGroupNamesTableCell();
            TableCellTooltipHelper.showIfOverflow(cell);
            return cell;
        });
    }

    static class LoanerClassGroupNamesTableCell<S> extends TableCell<S, List<String>> implements PrintableCell {

        @Override
        public void updateItem(List<String> classes, boolean empty) {
            super.updateItem(classes, empty);

            // Empty rows, null lists and empty lists all show no text.
            if(empty || classes == null || classes.isEmpty()) {
                clearContent();
            } else {
                setContent(classes);
            }
        }

        private void clearContent() {
            setText(null);
        }

        private void setContent(Collection<String> classes) {
            // Sorting happens on the stream, so the row's list keeps its own order; ["b", "a"]
            // displays as "a, b".
            String concatenated = classes.stream().sorted().collect(Collectors.joining(", "));
            setText(concatenated);
        }

        @Override
        public String getPrintableCellValue() {
            // Returns the displayed text, so a cleared cell prints as null.
            return getText();
        }
    }
}
