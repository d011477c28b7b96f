/*
 * Builds table cells that show an element's title text and, when there is one, a tooltip. Each
 * call to the factory returns a fresh cell. The cell redraws itself on every updateItem and also
 * gives its title as plain text for printing, falling back to an empty string when it holds no
 * item or no title.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab;

import com.lorrovik.dl.api.PrintableCell;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.util.Optional;

import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.Tooltip;
import javafx.util.Callback;

import org.apache.commons.lang3.StringUtils;

public class TitleWithTooltipCellFactory<S extends BalanceTableElement.AuthorTitleWithTooltip, T extends BalanceTableElement.AuthorTitleWithTooltip> implements Callback<TableColumn<S, T>, TableCell<S, T>> {
    
    @Override
    public TableCell<S, T> call(TableColumn<S, T> column) {
        return new CustomTableCell<>();
    }

    private static class CustomTableCell<S extends BalanceTableElement.AuthorTitleWithTooltip, T extends BalanceTableElement.AuthorTitleWithTooltip> extends TableCell<S, T> implements PrintableCell {

        @Override
        public void updateItem(T item, boolean empty) {
            super.updateItem(item, empty);

            // A missing title blanks the whole cell, tooltip included, even if the element has
            // tooltip text.
            if (empty || item == null || item.getTitle() == null) {
                clearContent();
            } else {
                setContent(item);
            }
        }

        private void clearContent() {
            setText(null);
            setTooltip(null);
            setGraphic(null);
        }

        private void setContent(T item) {
            // Cells are reused across rows, so the previous row's tooltip and text are dropped
            // first; otherwise a row without tooltip text would keep showing an old one.
            clearContent();
            // Blank or whitespace-only tooltip text sets no tooltip.
            Optional.of(item)
                    .map(BalanceTableElement.AuthorTitleWithTooltip::getTooltip)
                    .filter(StringUtils::isNotBlank)
                    .map(Tooltip::new)
                    .ifPresent(this::setTooltip);
            Optional.of(item)
                    .map(BalanceTableElement.AuthorTitleWithTooltip::getTitle)
                    .map(Title::getValue)
                    .ifPresent(this::setText);
        }

        @Override
        public String getPrintableCellValue() {
            // The item is cast to the interface type so the same method references as in
            // setContent apply; a null item or title gives "" rather than null.
            return Optional.ofNullable((BalanceTableElement.AuthorTitleWithTooltip) getItem())
                    .map(BalanceTableElement.AuthorTitleWithTooltip::getTitle)
                    .map(Title::getValue)
                    .orElse("");
        }
    }
}
