/*
 * Cell factory for Money columns: each call builds a new MoneyTableCell and passes it to
 * TableCellTooltipHelper.showIfOverflow before returning it.
 */
package com.lorrovik.dl.ui.controls.cellfactory.money;

import com.lorrovik.dl.administrationclient.datetablecellfactory.TableCellTooltipHelper;
import com.lorrovik.dl.domain.money.Money;

import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class MoneyTableCellFactory<S> implements Callback<TableColumn<S, Money>, TableCell<S, Money>> {


    @Override
    public TableCell<S, Money> call(TableColumn<S, Money> param) {
        TableCell<S, Money> tableCell = new MoneyTableCell<>();
        TableCellTooltipHelper.showIfOverflow(tableCell);
        return tableCell;
    }
}
