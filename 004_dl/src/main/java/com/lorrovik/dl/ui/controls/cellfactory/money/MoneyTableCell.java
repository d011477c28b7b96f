/*
 * Table cell that shows a Money value as text produced by MoneyFormatter.formatWithGrouping and
 * returns the same formatted string as its printable value.
 */
package com.lorrovik.dl.ui.controls.cellfactory.money;

import com.lorrovik.dl.api.PrintableCell;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.domain.money.MoneyFormatter;

import javafx.scene.control.TableCell;

public class MoneyTableCell<S> extends TableCell<S, Money> implements PrintableCell {

    public MoneyTableCell() {
        getStyleClass().add("moneyCell");
    }

    @Override
    protected void updateItem(Money item, boolean empty) {
        // The superclass call comes first so the cell's item and empty state are current before
        // the text changes; empty rows get null text because cells are reused for other rows.
        super.updateItem(item, empty);

        if(empty) {
            clearContent();
        } else {
            setContent(item);
        }
    }

    private void clearContent() {
        setText(null);
    }

    private void setContent(Money money) {
        setText(getStringPresentation(money));
    }

    private static String getStringPresentation(Money money) {
        return MoneyFormatter.formatWithGrouping(money);
    }


    @Override
    public String getPrintableCellValue() {
        // Formats the current item itself rather than returning the cell's text.
        return getStringPresentation(getItem());
    }
}
