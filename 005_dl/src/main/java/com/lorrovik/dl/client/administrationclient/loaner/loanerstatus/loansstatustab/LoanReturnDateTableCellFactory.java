/*
 * Builds the cells of the return date column, each showing the loan's return date as a label. When
 * the date is before today and the loan's status is not an end state, the cell adds an
 * exclamation-mark image and a warning tooltip. The factory creates the tooltip and the image
 * once, and every cell it produces reuses them. Each cell also gives its date as plain text for
 * printing, or an empty string when it holds no item.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.loansstatustab;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.api.PrintableCell;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.images.CiceroExclamationMark;
import com.lorrovik.dl.util.CiceroDateTime;
import com.lorrovik.dl.utils.DateUtils;

import java.time.LocalDate;

import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.util.Callback;

/**
 * Cell factory for the loan return date table column.
 */
public final class LoanReturnDateTableCellFactory implements
		Callback<TableColumn<LoansTableElement, LoansTableElement>,
		TableCell<LoansTableElement, LoansTableElement>> {

	/**
	 * One tooltip is shared by all cells from this factory, so its translated text is set once in
	 * the constructor.
	 */
	private final Tooltip warningTooltip = new CustomTooltip();
	private final Image image = new CiceroExclamationMark();

	public LoanReturnDateTableCellFactory() {
		super();
		warningTooltip.setText(Translations.translate("desk.loanerview.loans.tooltip.returndatehasbeenpassed"));
	}

	@Override
	public TableCell<LoansTableElement, LoansTableElement> call(final TableColumn<LoansTableElement,
			LoansTableElement> param) {
		return new ReturnDateTableCell();
	}

	class ReturnDateTableCell extends TableCell<LoansTableElement, LoansTableElement> implements PrintableCell {

		@Override
		public void updateItem(final LoansTableElement item, final boolean empty) {
			super.updateItem(item, empty);
			// Cells are reused across rows, so an empty row must drop its graphic and tooltip or
			// it would keep showing the previous loan's date.
			if (empty || item == null) {
				clearContent();
			} else {
				setContent(item);
			}
		}

		private void clearContent() {
			setGraphic(null);
			setTooltip(null);
		}

		private void setContent(final LoansTableElement element) {
			if (mustShowWarning(element)) {
				showWithWarning(element.getReturnDate());
			} else {
				showWithoutWarning(element.getReturnDate());
			}
		}

		/**
		 * Needs a non-null return date and status. Example: a return date of yesterday on a loan
		 * whose status is not an end state gives true; the same date on an ended loan gives false.
		 */
		private boolean mustShowWarning(final LoansTableElement element) {
			return element.getReturnDate().isBefore(CiceroDateTime.today())
					&& !element.getStatus().isEndState();
		}

		private void showWithWarning(final LocalDate returnDate) {
			setTooltip(warningTooltip);
			// A new ImageView is made per cell because a JavaFX node can have only one parent,
			// while the decoded Image is shared.
			final Label label = new Label(DateUtils.dateToString(returnDate), new ImageView(image));
			label.setContentDisplay(ContentDisplay.RIGHT);
			setGraphic(label);
		}

		private void showWithoutWarning(final LocalDate returnDate) {
			// Removes the warning tooltip a reused cell may still hold from an overdue row.
			setTooltip(null);
			final Label label = new Label(DateUtils.dateToString(returnDate));
			setGraphic(label);
		}

		@Override
		public String getPrintableCellValue() {
			if (getItem() == null) {
				return "";
			}
			return DateUtils.dateToString(getItem().getReturnDate());
		}
	}
}
