/*
 * Builds JavaFX table cells for a balance column whose items carry an author and an optional
 * tooltip text. The factory gives each column a new private cell. That cell shows the author's
 * value as its text and attaches a tooltip only when the tooltip text is not blank. It also offers
 * the same author value as its printable value.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab;

import com.lorrovik.dl.api.PrintableCell;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;

import java.util.Optional;

import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.Tooltip;
import javafx.util.Callback;

import org.apache.commons.lang3.StringUtils;

public class AuthorWithTooltipCellFactory<S extends BalanceTableElement.AuthorTitleWithTooltip, T extends BalanceTableElement.AuthorTitleWithTooltip> implements Callback<TableColumn<S, T>, TableCell<S, T>> {
    @Override
    public TableCell<S, T> call(TableColumn<S, T> column) {
        return new CustomTableCell<>();
    }

    private static class CustomTableCell<S extends BalanceTableElement.AuthorTitleWithTooltip, T extends BalanceTableElement.AuthorTitleWithTooltip>
            extends TableCell<S, T>
            implements PrintableCell {
        /**
         * {@inheritDoc}
         */
        @Override
        public void updateItem(T item, boolean empty) {
            super.updateItem(item, empty);
            // An item without an author is handled like an empty cell, so a reused cell never
            // keeps text or a tooltip from an earlier row.
            if ((!empty && item != null) && (item.getAuthor() != null)) {
                setContent(item);
            } else {
                clearContent();
            }
        }

        private void clearContent() {
            setText(null);
            setTooltip(null);
            setGraphic(null);
        }

        private void setContent(T item) {
            // Clearing first keeps a tooltip from an earlier item from surviving when the new
            // item's tooltip text is blank or null.
            clearContent();
            Optional.of(item)
                    .map(BalanceTableElement.AuthorTitleWithTooltip::getTooltip)
                    .filter(StringUtils::isNotBlank)
                    .map(Tooltip::new)
                    .ifPresent(this::setTooltip);
            Optional.of(item)
                    .map(BalanceTableElement.AuthorTitleWithTooltip::getAuthor)
                    .map(Author::getValue)
                    .ifPresent(this::setText);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getPrintableCellValue() {
            // Reads the current item, not the shown text, and yields an empty string for an empty
            // cell or for an item with no author or no author value.
            return Optional.<BalanceTableElement.AuthorTitleWithTooltip>ofNullable(getItem())
                    .map(BalanceTableElement.AuthorTitleWithTooltip::getAuthor)
                    .map(Author::getValue)
                    .orElse("");
        }
    }
}
