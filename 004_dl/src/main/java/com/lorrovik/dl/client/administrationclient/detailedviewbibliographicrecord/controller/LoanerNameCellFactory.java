/*
 * Builds table cells for reservation rows that show the loaner's name together with the loaner's
 * absence period. Drawing and clearing are delegated to a shared helper, and a tooltip is enabled
 * when the text overflows. The cells also expose the loaner name as plain text through the
 * printable-cell interface.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller;

import com.lorrovik.dl.administrationclient.datetablecellfactory.TableCellTooltipHelper;
import com.lorrovik.dl.api.PrintableCell;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.model.ReservationModel;
import com.lorrovik.dl.reservation.domain.ReservationInfo;
import com.lorrovik.dl.ui.controls.cellvaluefactory.LoanerNameCellFactoryHelper;

import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

/**
 * Cell factory, use class LoanerNameCellFactoryHelper to correctly render cells.
 * 
 */

public final class LoanerNameCellFactory<T> implements
    Callback<TableColumn<T, ReservationInfo>, TableCell<ReservationModel, ReservationInfo>> {

  @Override
  public TableCell<ReservationModel, ReservationInfo> call(
      final TableColumn<T, ReservationInfo> param) {

    LoanerNameTableCell<ReservationModel> loanerNameTableCell = new LoanerNameTableCell<>();
    // Tooltip support is attached once when the cell is created, and the table then reuses that
    // cell for many rows.
    TableCellTooltipHelper.showIfOverflow(loanerNameTableCell);

    return loanerNameTableCell;
  }

  private static class LoanerNameTableCell<T> extends
      TableCell<T, ReservationInfo> implements PrintableCell {

    @Override
    public void updateItem(final ReservationInfo reservationInfo, final boolean empty) {

      // The superclass call comes first so the cell's item and empty state are current before any
      // content is drawn.
      super.updateItem(reservationInfo, empty);

      // Empty rows and rows without reservation info are cleared, since a reused cell would
      // otherwise keep the text of an earlier row.
      if (empty || reservationInfo == null) {
        LoanerNameCellFactoryHelper.clearContent(this);
      } else {
        LoanerNameCellFactoryHelper.setContent(this, reservationInfo.getLoanerName(),
            reservationInfo.getLoanerAbsenceFromDate(), reservationInfo.getLoanerAbsenceToDate());
      }
    }

    @Override
    public String getPrintableCellValue() {

      // A cell without an item prints as an empty string rather than null.
      if (getItem() == null) {
        return "";
      }

      return (getItem()).getLoanerName();
    }
  }
}
