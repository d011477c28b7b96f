/*
 * Creates name cells for loaner columns. Each cell shows the loaner's name with the absence dates
 * through LoanerNameCellFactoryHelper, gets an overflow tooltip when created, and reports only the
 * plain name when the table is printed or exported.
 */
package com.lorrovik.dl.client.administrationclient.routes.homebounddelivery.details;

import com.lorrovik.dl.administrationclient.datetablecellfactory.TableCellTooltipHelper;
import com.lorrovik.dl.api.PrintableCell;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.ui.controls.cellvaluefactory.LoanerNameCellFactoryHelper;

import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public final class HomeboundDeliveryLoanerNameCellFactory
        implements Callback<TableColumn<Object, LoanerEntity>, TableCell<Object, LoanerEntity>> {

    @Override
    public TableCell<Object, LoanerEntity> call(final TableColumn<Object, LoanerEntity> param) {
        final LoanerNameTableCell loanerNameTableCell = new LoanerNameTableCell();
        // The tooltip helper is applied once per cell here, not in updateItem, because the table
        // reuses each cell for many rows.
        TableCellTooltipHelper.showIfOverflow(loanerNameTableCell);
        return loanerNameTableCell;
    }

    private static class LoanerNameTableCell extends TableCell<Object, LoanerEntity> implements PrintableCell {

        @Override
        public void updateItem(final LoanerEntity loaner, final boolean empty) {
            super.updateItem(loaner, empty);
            // Empty rows and rows without a loaner are both cleared, since a reused cell would
            // otherwise keep the previous row's content.
            if (empty || loaner == null) {
                LoanerNameCellFactoryHelper.clearContent(this);
            } else {
                LoanerNameCellFactoryHelper.setContent(this, loaner.getName(), loaner.getAbsenceFromDate(),
                        loaner.getAbsenceToDate());
            }
        }

        @Override
        public String getPrintableCellValue() {
            // A null item prints as an empty string, and absence dates shown on screen are left
            // out of printed values.
            if (getItem() == null) {
                return "";
            } else {
                return getItem().getName();
            }
        }

    }

}
