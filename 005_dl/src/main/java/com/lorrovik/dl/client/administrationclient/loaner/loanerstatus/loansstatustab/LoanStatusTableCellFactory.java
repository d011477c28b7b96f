/*
 * Produces the cells of the status column, each showing the loan's translated status text. A
 * suspended loan is translated by its suspension reason, falling back to the generic SUSPENDED
 * reason when none is set; any other status is translated by its own key. The same text is used
 * for the displayed cell and for its printable value, which is empty when there is no item or no
 * status.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.loansstatustab;

import com.lorrovik.dl.api.PrintableCell;
import com.lorrovik.dl.materialloan.domain.LoanSuspensionReason;
import com.lorrovik.dl.materialloan.domain.MaterialLoanStatus;
import com.lorrovik.dl.translation.client.Translations;

import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

/**
 * Cell factory for loan status column enum.
 */
public final class LoanStatusTableCellFactory implements
		Callback<TableColumn<LoansTableElement, LoansTableElement>, TableCell<LoansTableElement, LoansTableElement>> {

	static class StatusTableCell extends TableCell<LoansTableElement, LoansTableElement> implements PrintableCell {
		@Override
		protected void updateItem(final LoansTableElement item, final boolean empty) {
			super.updateItem(item, empty);
			// Setting null for empty rows clears text a reused cell kept from an earlier loan.
			setText(item != null && !empty ? getStatusTranslation() : null);
		}

		@Override
		public String getPrintableCellValue() {
			return getStatusTranslation();
		}

		private String getStatusTranslation() {
			if (getItem() == null || getItem().getStatus() == null) {
				return "";
			}
			final MaterialLoanStatus status = getItem().getStatus();
			// Example: a SUSPENDED loan with no reason set looks up
			// "materialloan.suspensionReason.enum.SUSPENDED", built from the enum constant's
			// string form.
			if (MaterialLoanStatus.SUSPENDED == status) {
				final LoanSuspensionReason suspensionReason = getItem().getSuspensionReason();
				return Translations.translate("materialloan.suspensionReason.enum." + (suspensionReason != null
						? suspensionReason : LoanSuspensionReason.SUSPENDED));
			}
			return Translations.translate("materialloan.status.enum." + status);
		}
	}

	@Override
	public TableCell<LoansTableElement, LoansTableElement> call(
			final TableColumn<LoansTableElement, LoansTableElement> param) {
		return new StatusTableCell();
	}
}
