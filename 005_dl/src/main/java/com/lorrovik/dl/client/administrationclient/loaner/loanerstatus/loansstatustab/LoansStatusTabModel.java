/*
 * Holds the state behind a loaner's loans tab: the rows shown in the table, the table selection,
 * and the flags that enable or show the renew, force-renew, extend-period and discard buttons.
 * setData replaces the rows from a LoanerStatus, then recomputes the flags and the tab title.
 * updateAfterRenew and updateAfterExtendLoanPeriod patch rows in place, pulse the refresh flag and
 * recompute the flags. Every button rule reads the table's selection model, so setSelectionModel
 * must be called before setData or either update. The view binds to the exposed properties instead
 * of being called directly.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.loansstatustab;

import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.loaner.domain.LoanerStatus;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.materialloan.domain.LoanerSummary;
import com.lorrovik.dl.materialloan.domain.MaterialLoanInfo;
import com.lorrovik.dl.materialloan.domain.MaterialLoanStatus;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResponse;
import com.lorrovik.dl.materialloanbll.domain.ExtendLoanPeriodOutput;
import com.lorrovik.dl.stockmanagement.domain.MaterialState;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.workflow.WorkflowResult;

import jakarta.inject.Singleton;

import java.time.LocalDate;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.TableView;

/**
 * A single shared instance; each setData call discards the previous loaner's rows.
 */
@Singleton
public class LoansStatusTabModel {
	/**
	 * Rows built from the loaner's loans; the table reads this list, and renew and extend
	 * responses change its elements in place rather than replacing them.
	 */
	private final ObservableList<LoansTableElement> materialLoans = FXCollections.observableArrayList();
	private final BooleanProperty disableRenewAllButtonProperty = new SimpleBooleanProperty(true);
	private final BooleanProperty disableRenewSelectedButtonProperty = new SimpleBooleanProperty(true);
	private final BooleanProperty showForceRenewSelectedButtonProperty = new SimpleBooleanProperty(false);
	/**
	 * Starts true and is only changed by refreshTable, which pulses it false then true.
	 */
	private final BooleanProperty refreshTablePropery = new SimpleBooleanProperty(true);
	private final StringProperty tabTitleStringProperty = new SimpleStringProperty();
	private final ObjectProperty<LocalDate> newReturnDateProperty = new SimpleObjectProperty<>();
	private final BooleanProperty disableShowExtendLoanPeriodSubviewButtonProperty = new SimpleBooleanProperty(true);
	private final BooleanProperty disableDiscardSelectedButtonProperty = new SimpleBooleanProperty(true);
	private final BooleanProperty disableDiscardAllButtonProperty  = new SimpleBooleanProperty(true);
	/**
	 * Supplied by the table and read by every button rule and by the single-selection getters, so
	 * it is null until setSelectionModel is called.
	 */
	private TableView.TableViewSelectionModel<LoansTableElement> selectionModel;
	private LoanerSummary loanerSummary;
	/**
	 * Used to look up whether a loan is lost by material number and to answer the loaner getters;
	 * it is null before the first setData.
	 */
	private LoanerStatus loanerStatus;
	private int allowedRenewPeriodDays;


	public LoanerSummary getLoanerSummary() {
		return loanerSummary;
	}


	public void setLoanerSummary(LoanerSummary loanerSummary) {
		this.loanerSummary = loanerSummary;
	}

	/**
	 * The list is cleared before adding so it holds only this loaner's loans. The flags are
	 * recomputed only after the rows change, because the renew-all and discard-all rules read the
	 * list.
	 */
	public void setData(LoanerStatus loanerStatus) {
		this.loanerStatus = loanerStatus;
		materialLoans.clear();
		materialLoans.addAll(LoanRenewalUtils.extractLoansTableElements(loanerStatus.getMaterialLoans()));
		initialEnableDisableShowHide();
		updateTabTitle();
	}

	void initialEnableDisableShowHide() {
		enableDisableButtons();
	}

	/**
	 * Recomputes all six flags from the current rows and selection; call it after anything that
	 * changes either of them.
	 */
	void enableDisableButtons() {
		disableRenewSelectedButtonProperty.set(mustDisableRenewSelectedLoansButton());
		disableRenewAllButtonProperty.set(mustDisableRenewAllLoansButton());
		showForceRenewSelectedButtonProperty.set(mustShowForceRenewSelectedLoansButton());
		disableShowExtendLoanPeriodSubviewButtonProperty.set(mustDisableExtendLoanPeriodButton());
		disableDiscardSelectedButtonProperty.set(mustDisableDiscardSelectedButton());
		disableDiscardAllButtonProperty.set(mustDisableDiscardAllButton());
	}

	/**
	 * Disabled unless at least one selected row is not in an end state, so an empty selection
	 * disables it.
	 */
	private boolean mustDisableRenewSelectedLoansButton() {
		return !getSelectedItems()
				.stream()
				.anyMatch(i -> !i.getStatus().isEndState());
	}

	private Collection<LoansTableElement> getSelectedItems() {
		return selectionModel.getSelectedItems();
	}


	private boolean mustDisableRenewAllLoansButton() {
		return isEmpty();
	}

	ObservableList<LoansTableElement> getMaterialLoans() {
		return materialLoans;
	}

	/**
	 * Shown only when rows are selected and every selected row failed its renewal in a forceable
	 * way.
	 */
	private boolean mustShowForceRenewSelectedLoansButton() {
		Collection<LoansTableElement> selectedElements = getSelectedItems();
		boolean onlyForceableSelected = areAllElementsUnsuccessfulButForcable(selectedElements);
		return !selectedElements.isEmpty() && onlyForceableSelected;
	}

	/**
	 * True only when the collection is non-empty and each element has at least one renewal result,
	 * all of them unsuccessful but forceable. Example: one row with two forceable results and one
	 * row with no results give false, because the second row has none; allMatch alone would accept
	 * an empty result list.
	 */
	protected static boolean areAllElementsUnsuccessfulButForcable(Collection<LoansTableElement> elements) {
		return !elements.isEmpty() &&
				elements.stream().allMatch(element -> !element.getLoanRenewalResults().isEmpty() &&
						element.getLoanRenewalResults()
								.stream()
								.allMatch(WorkflowResult::isUnsuccessfulButForceable));
	}

	/**
	 * Enabled only for exactly one selected row whose status is neither an end state nor
	 * MATERIAL_LOST_NOT_PAID; zero or several selected rows disable it.
	 */
	private boolean mustDisableExtendLoanPeriodButton() {
		if (getSelectedItems().size() == 1) {
			LoansTableElement selectedItem = selectionModel.getSelectedItems().get(0);
			return selectedItem.getStatus().isEndState() || selectedItem.getStatus() == MaterialLoanStatus.MATERIAL_LOST_NOT_PAID;
		} else {
			return true;
		}
	}

	/**
	 * A row can be discarded when its status is active or its loan is recorded as lost. The
	 * isEmpty check is needed because allMatch over no rows yields true.
	 */
	private boolean mustDisableDiscardSelectedButton() {
		boolean areAllSelectedItemsDiscardable = selectionModel.getSelectedItems()
				.stream()
				.allMatch(loan -> loan.getStatus().isActiveStatus() ||
						isLoanWithMaterialLost(loan.getMaterialNumber()));

		return selectionModel.getSelectedItems().isEmpty() || !areAllSelectedItemsDiscardable;
	}

	/**
	 * Enabled when at least one row in the whole table meets the same discard rule as the
	 * selected-rows button, whatever the selection.
	 */
	private boolean mustDisableDiscardAllButton() {
		boolean isAnyItemDiscardable = materialLoans.stream()
				.anyMatch(loan -> loan.getStatus().isActiveStatus() ||
						(isLoanWithMaterialLost(loan.getMaterialNumber())));

		return !isAnyItemDiscardable;
	}

	/**
	 * Searches the loans of the LoanerStatus given to setData and takes the first one with this
	 * material number. It is true only when that loan has status MATERIAL_LOST and material state
	 * LOST; no match gives false.
	 */
	private boolean isLoanWithMaterialLost(String materialNumber) {
		Optional<MaterialLoanInfo> materialLoan = loanerStatus.getMaterialLoans().stream()
				.filter(loan -> loan.getMaterialNumber().equals(materialNumber))
				.findFirst();
		return materialLoan.isPresent() &&
				materialLoan.get().getMaterialLoanStatus() == MaterialLoanStatus.MATERIAL_LOST &&
				materialLoan.get().getMaterialState() == MaterialState.LOST;
	}

	/**
	 * The title shows the count of rows not in an end state, not the total row count.
	 */
	private void updateTabTitle() {
		tabTitleStringProperty.set(Translations.translate("desk.loanerview.tab.loans", getNumberOfElements()));
	}

	BooleanProperty getDisableRenewAllButtonProperty() {
		return disableRenewAllButtonProperty;
	}

	BooleanProperty getDisableRenewSelectedButtonProperty() {
		return disableRenewSelectedButtonProperty;
	}

	BooleanProperty getShowForceRenewSelectedButtonProperty() {
		return showForceRenewSelectedButtonProperty;
	}

	BooleanProperty getRefreshTableProperty() {
		return refreshTablePropery;
	}

	public void setSelectionModel(TableView.TableViewSelectionModel<LoansTableElement> selectionModel) {
		this.selectionModel = selectionModel;
	}

	boolean isEmpty() {
		return materialLoans.isEmpty();
	}

	/**
	 * Example: three rows, one of them in an end state, give 2.
	 */
	public int getNumberOfElements() {
		int numberOfActiveLoans = 0;
		for(LoansTableElement element : materialLoans) {
			if (!element.getStatus().isEndState()) {
				numberOfActiveLoans++;
			}
		}
		return numberOfActiveLoans;
	}

	/**
	 * Order matters: rows are updated first, so the refresh and the flag rules see the new
	 * statuses and renewal results.
	 */
	public void updateAfterRenew(Collection<CheckoutResponse> responses) {
		updateMaterialLoansWithRenewResponses(responses);
		refreshTable();
		enableDisableButtons();
	}

	/**
	 * Each response updates its matching row through LoanRenewalUtils, one at a time in the
	 * collection's order.
	 */
	private void updateMaterialLoansWithRenewResponses(Collection<CheckoutResponse> responses) {
		responses.stream()
				.forEach(response -> LoanRenewalUtils.findMatchingElementAndUpdateWithResponse(materialLoans, response));
	}

	/**
	 * Setting false and then true changes the property twice, so listeners fire even though it
	 * ends at true again; a single set(true) on a property already true raises no change.
	 */
	void refreshTable() {
		refreshTablePropery.set(false);
		refreshTablePropery.set(true);
	}

	public int getSelectionCount() {
		return selectionModel.getSelectedItems().size();
	}

	/**
	 * Rows in an end state are left out of the returned ids.
	 */
	public List<VersionedIdDTO> getIdsOfAllActiveItems() {
		List<LoansTableElement> activeLoans = materialLoans.stream()
				.filter(loan -> !loan.getStatus().isEndState())
				.collect(Collectors.toList());
		return LoanRenewalUtils.getIdsOfMaterialLoans(activeLoans);
	}

	/**
	 * Same filter as getIdsOfAllActiveItems, applied only to the selected rows.
	 */
	public List<VersionedIdDTO> getIdsOfSelectedActiveItems() {
		List<LoansTableElement> selectedActiveLoans = getSelectedItems().stream()
				.filter(loan -> !loan.getStatus().isEndState())
				.collect(Collectors.toList());
		return LoanRenewalUtils.getIdsOfMaterialLoans(selectedActiveLoans);
	}

	public StringProperty getTabTitleStringProperty() {
		return tabTitleStringProperty;
	}

	/**
	 * Throws a NullPointerException if setData has not been called yet.
	 */
	public Long getLoanerId() {
		return loanerStatus.getLoaner().getId();
	}

	public LoanerEntity getLoaner() {
		return loanerStatus.getLoaner();
	}

	/**
	 * Same order as updateAfterRenew: patch the matching row, pulse the refresh flag, then
	 * recompute the flags.
	 */
	public void updateAfterExtendLoanPeriod(ExtendLoanPeriodOutput extendLoanPeriodOutput) {
		LoanRenewalUtils.findMatchingElementAndUpdateAfterExtendLoanPeriod(materialLoans, extendLoanPeriodOutput);
		refreshTable();
		enableDisableButtons();
	}

	Property<LocalDate> getNewReturnDateProperty() {
		return newReturnDateProperty;
	}

	public LocalDate getNewReturnDate() {
		return newReturnDateProperty.getValue();
	}

	BooleanProperty getDisableExtendLoanPeriodButtonProperty() {
		return disableShowExtendLoanPeriodSubviewButtonProperty;
	}

	BooleanProperty getDisableDiscardSelectedButtonProperty() {
		return disableDiscardSelectedButtonProperty;
	}

	BooleanProperty getDisableDiscardAllButtonProperty() {
		return disableDiscardAllButtonProperty;
	}

	/**
	 * Throws IllegalStateException unless exactly one row is selected, so the get on the first
	 * element always finds a value.
	 */
	LocalDate getReturnDateOfSingleSelection() {
		assertOnlyOneElementSelected();
		return getSelectedItems().stream().findFirst().get().getReturnDate();
	}

	private void assertOnlyOneElementSelected() {
		if (getSelectionCount() != 1) {
			throw new IllegalStateException("Expected 1 element to be selected");
		}
	}

	public VersionedIdDTO getMaterialLoanIdOfSingleSelection() {
		assertOnlyOneElementSelected();
		return getSelectedItems().stream()
				.findFirst().get()
				.getMaterialLoanId();
	}

	public int getAllowedRenewPeriodDays() {
		return allowedRenewPeriodDays;
	}

	/**
	 * Stored for callers; none of the button rules here read it.
	 */
	public void setAllowedRenewPeriodDays(int allowedRenewPeriodDays) {
		this.allowedRenewPeriodDays = allowedRenewPeriodDays;
	}
}
