/*
 * Attaches tooltips to JavaFX table cells that show the cell's full text. The text is wrapped at
 * 120 columns. showAlways sets the tooltip once, from whatever text the cell holds at that moment.
 * showIfOverflow registers listeners on the cell's bounds and text, so every layout or text change
 * schedules a fresh check. That check compares the text the cell actually renders with its own
 * text, and keeps a tooltip only while the two differ. Both paths clear the tooltip when the cell
 * text is null or empty.
 */
package com.lorrovik.dl.administrationclient.datetablecellfactory;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.ui.utils.FxUtils;

import java.util.function.Supplier;

import javafx.scene.Node;
import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;
import javafx.scene.text.Text;

import org.apache.commons.text.WordUtils;

public class TableCellTooltipHelper {

    /**
     * Column at which WordUtils.wrap breaks tooltip lines, so a 300-character value becomes about
     * three lines.
     */
    private static final int WRAP_LENGTH = 120;

    private TableCellTooltipHelper() {
    }

    public static <S, T> void showIfOverflow(TableCell<S, T> tableCell) {
        showIfOverflow(tableCell, CustomTooltip::new);
    }

    public static <S, T> void showIfOverflow(TableCell<S, T> tableCell, Supplier<Tooltip> tooltipSupplier) {
        tableCell.boundsInLocalProperty()
                .addListener((observable, oldValue, newValue) -> evaluateTooltipDelayed(tableCell, tooltipSupplier));
        tableCell.textProperty()
                .addListener((observable, oldValue, newValue) -> evaluateTooltipDelayed(tableCell, tooltipSupplier));
        // Evaluates once at registration, so a cell that already holds text is checked without
        // waiting for a bounds or text change.
        evaluateTooltipDelayed(tableCell, tooltipSupplier);
    }

    public static <S, T> void showAlways(TableCell<S, T> tableCell) {
        showAlways(tableCell, Tooltip::new);
    }

    public static <S, T> void showAlways(TableCell<S, T> tableCell, Supplier<Tooltip> tooltipSupplier) {
        String originalText = tableCell.getText();
        if (originalText != null && !originalText.isEmpty()) {
            Tooltip tooltip = tooltipSupplier.get();
            tooltip.setText(WordUtils.wrap(originalText, WRAP_LENGTH));
            tableCell.setTooltip(tooltip);
        } else {
            tableCell.setTooltip(null);
        }
    }

    private static <S, T> void evaluateTooltipDelayed(TableCell<S, T> tableCell,
            Supplier<Tooltip> tooltipSupplier) {

        // Each listener call hands the check to FxUtils.executeMethodDelayed rather than running
        // it inside the listener; the exact timing is decided there.
        FxUtils.executeMethodDelayed(() -> evaluateTooltip(tableCell, tooltipSupplier));
    }

    private static <S, T> void evaluateTooltip(TableCell<S, T> tableCell,
            Supplier<Tooltip> tooltipSupplier) {

        // The Text node is created by the cell's skin; if no such node is found yet, the current
        // tooltip is left untouched.
        Node node = tableCell.lookup(".text");
        if (node instanceof Text) {
            String renderedText = ((Text) node).getText();
            String originalText = tableCell.getText();
            // When a label is cut short, its rendered text carries an ellipsis and differs from
            // the cell text. For example, "Administrator" rendered as "Admin..." gets a tooltip,
            // while a fully shown "Admin" has its tooltip removed.
            if (originalText != null && !originalText.isEmpty() && !originalText.equals(renderedText)) {
                Tooltip tooltip = tooltipSupplier.get();
                tooltip.setText(WordUtils.wrap(originalText, WRAP_LENGTH));
                tableCell.setTooltip(tooltip);
            } else {
                tableCell.setTooltip(null);
            }
        }
    }
}
