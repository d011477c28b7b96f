/*
 * Drives the loans tab of a loaner's status view, where staff renew loans (normally or by force),
 * extend the period of one selected loan, discard lent-out materials, and print or export the
 * status. setLoanerStatus loads the loaner into the model, and the setup methods bind each
 * button's disable or visible state to model properties. The action handlers start injected busy
 * tasks, and the success callbacks registered in setupTasks update the model, table and messages.
 * Discarding runs a check task first, and only after the user confirms does the discard task run.
 * A renewal with receipt printing stores its successful responses in a field and then fetches a
 * loaner summary, and the printing happens once that fetch succeeds.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.loansstatustab;

import static com.lorrovik.dl.configuration.keys.ConfigurationConstants.allowedRenewPeriod;
import static com.lorrovik.dl.translation.client.Translations.translate;
import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import com.lorrovik.dl.administrationclient.columns.WorkflowHelper;
import com.lorrovik.dl.administrationclient.customdatepicker.CustomDatePicker;
import com.lorrovik.dl.administrationclient.customtable.CustomTableView;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.checkout.helper.CheckoutReceiptPrinterHelper;
import com.lorrovik.dl.client.administrationclient.common.CombinedStatusIconTableCell;
import com.lorrovik.dl.client.administrationclient.common.CombinedStatusIconTableColumn;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationProvider;
import com.lorrovik.dl.client.administrationclient.loaner.event.PrintLoanerStatusEvent;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.AbstractStatusTabController;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.BalanceStatusTabPresenter;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.loansstatustab.task.CheckAnyMaterialReservedOrLastOnRecordTask;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.loansstatustab.task.DiscardLendoutMaterialsTask;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.loansstatustab.task.ExtendLoanPeriodTask;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.loansstatustab.task.RenewLoansTask;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.loansstatustab.task.RenewLoansTaskArgs;
import com.lorrovik.dl.client.administrationclient.loaner.model.UnsavedChangesModel;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.loaner.api.LoanerResource;
import com.lorrovik.dl.loaner.domain.LoanerStatus;
import com.lorrovik.dl.materialloan.domain.LoanerSummary;
import com.lorrovik.dl.materialloan.domain.MaterialLoanStatus;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResponse;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialDiscardResponse;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialDiscardResult;
import com.lorrovik.dl.ui.controls.columns.OverrideTransferValueEvent;
import com.lorrovik.dl.ui.controls.transfer.FaustNumberInfo;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.util.CiceroDateTime;
import com.lorrovik.dl.workflow.WorkflowResponse;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;

import java.net.URL;
import java.time.LocalDate;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ListChangeListener;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableColumn.SortType;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

public class LoansStatusTabController extends AbstractStatusTabController {

	@Inject
	private MessageService messageService;
	@Inject
	private User user;
	@Inject
	private RenewLoansTask renewLoansTask;
	@Inject
	private ExtendLoanPeriodTask extendLoanPeriodTask;
	@Inject
	private DiscardLendoutMaterialsTask discardMaterialsTask;
	@Inject
	private CheckAnyMaterialReservedOrLastOnRecordTask checkAnyMaterialReservedOrLastOnRecordTask;
	@Inject
	private LoansStatusTabModel model;
	@Inject
	private UnsavedChangesModel unsavedChangesModel;
	@Inject
	private DataProviderManager dataProviderManager;
	@Inject
	private BalanceStatusTabPresenter balanceModel;
	@Inject
	private CheckoutReceiptPrinterHelper checkoutReceiptPrinter;
	@Inject
	private LoanerResource loanerResource;
	@Inject
	private PersistentClientState persistentClientState;
	@Inject
	private BusyTask<LoanerSummary, Long> fetchLoanerSummaryTask;

	/**
	 * Hands the successful renewals from onRenewLoansSucceeded to onFetchLoanerSummarySucceeded
	 * across the asynchronous summary fetch. It is set just before that fetch starts and is
	 * overwritten by the next renewal that prints.
	 */
	private List<CheckoutResponse> successfulRenewals;

	@FXML
	private StackPane root;

	@FXML
	private CustomTableView<LoansTableElement> table;

	@FXML
	private TableColumn<LoansTableElement, LoansTableElement> returnDateColumn;

	@FXML
	private CheckBox checkBoxSendReceipt;

	@FXML
	private CheckBox checkBoxPrintReceipt;

	@FXML
	private Button forceRenewSelectedLoansButton;

	@FXML
	private Button renewAllLoansButton;

	@FXML
	private Button renewSelectedLoansButton;

	@FXML
	private MenuItem showExtendLoanPeriodViewButton;

	@FXML
	private MenuItem discardSelectedMaterialsButton;

	@FXML
	private MenuItem discardAllMaterialsButton;

	@FXML
	private Button performExtendLoanPeriodButton;

	@FXML
	private CustomDatePicker extendLoanPeriodDatePicker;
	@FXML
	private GridPane extendLoanPeriodSubview;

	@FXML
	private GridPane buttonPanel;

	@FXML
	private CombinedStatusIconTableColumn combinedStatusColumn;

	/**
	 * Written only by enableDisablePerformExtendLoanPeriodButton when the date picker value
	 * changes. It starts false.
	 */
	private final BooleanProperty disablePerformExtendLoanPeriodButtonPropery = new SimpleBooleanProperty(false);

	/**
	 * Loads the loaner into the model, re-attaches the table selection to it and binds the tab
	 * title to the model's title. It then always returns the view to the button bar, so no extend
	 * subview from a previous loaner stays open.
	 */
	@Override
	public void setLoanerStatus(LoanerStatus loanerStatus, StringProperty tabTitleStringProperty) {
		super.setLoanerStatus(loanerStatus, tabTitleStringProperty);
		model.setData(loanerStatus);
		model.initialEnableDisableShowHide();
		model.setSelectionModel(table.getSelectionModel());
		tabTitleStringProperty.bind(model.getTabTitleStringProperty());
		showButtonbar();
	}

	/**
	 * The comparator and sort order are installed before the items are shown, and the bindings are
	 * set before the listeners so that the model has a selection model when selection events start
	 * arriving.
	 */
	public void initialize(URL location, ResourceBundle resources) {
		initializeLoansTableViewSortedByReturnDate();
		setupBindings();
		setupListeners();

		setupCombinedStatusColumn();

		setupTasks();

		table.showItems(model.getMaterialLoans());
	}

	/**
	 * Only registers callbacks. Each task calls its handler after a successful run started
	 * elsewhere with runWith.
	 */
	private void setupTasks() {
		fetchLoanerSummaryTask.onExecuteWith(loanerId -> fetchLoanerSummary(loanerId));
		fetchLoanerSummaryTask.onSucceeded(this::onFetchLoanerSummarySucceeded);
		discardMaterialsTask.onSucceeded(this::onDiscardMaterialsSucceeded);
		checkAnyMaterialReservedOrLastOnRecordTask.onSucceeded(this::onCheckLastMaterialOnRecordSucceeded);
		renewLoansTask.onSucceeded(this::onRenewLoansSucceeded);
	}

	/**
	 * Runs as the fetch task's body with the current user's agency id.
	 */
	private LoanerSummary fetchLoanerSummary(Long loanerId) {
		return loanerResource.fetchLoanerSummary(user.getAgencyId(), loanerId);
	}

	/**
	 * Prints receipts for the renewals stored by onRenewLoansSucceeded, now that the loaner
	 * summary has arrived.
	 */
	private void onFetchLoanerSummarySucceeded(LoanerSummary loanerSummary) {
		checkoutReceiptPrinter.handlePrinting(successfulRenewals, loanerSummary, false);
	}

	/**
	 * Handles only successful responses. It matches each one to the first loan whose material
	 * number equals the discarded item number. Only a matched loan in an active status is changed
	 * to RETURNED, and failed or unmatched responses leave the rows as they are.
	 */
	private void onDiscardMaterialsSucceeded(List<MaterialDiscardResponse> responses) {
		for (MaterialDiscardResponse response : responses) {
			if (response.isSuccessful()) {
				Optional<LoansTableElement> loansTableElement = model.getMaterialLoans().stream()
						.filter(materialLoan -> materialLoan.getMaterialNumber()
								.equals(response.getMaterial().getItemNumber()))
						.findFirst();
				loansTableElement.ifPresent(element -> {
					if (element.getStatus().isActiveStatus()) {
						element.setStatus(MaterialLoanStatus.RETURNED);
					}
				});
			}
		}
		// The elements were changed in place, so the table is redrawn and the button states are
		// recomputed from the new statuses.
		table.refresh();
		model.enableDisableButtons();
		showDiscardMessage(responses);
	}

	/**
	 * Chooses one of three messages. An empty list counts as all successful because allMatch is
	 * true on an empty stream, so it shows the success notification.
	 */
	private void showDiscardMessage(List<MaterialDiscardResponse> materialDiscardResponses) {
		if (materialDiscardResponses.stream().allMatch(WorkflowResponse::isSuccessful)) {
			messageService.showInformalNotification(translate("desk.search.discardMaterials.success"));
		} else if (materialDiscardResponses.stream().allMatch(WorkflowResponse::isUnsuccessful)) {
			messageService.showErrorMessage(translate("desk.search.discardMaterials.allfailed.caption"),
					createDetailedErrorMessage(
							new StringBuilder(translate("desk.search.discardMaterials.allfailed.message")),
							materialDiscardResponses));
		} else {
			// For example, 5 responses with 2 failures pass 2 into the partial-success text.
			long numberOfFailed = materialDiscardResponses.stream().filter(WorkflowResponse::isUnsuccessful).count();
			messageService.showErrorMessage(translate("desk.search.discardMaterials.allfailed.caption"),
					createDetailedErrorMessage(
							new StringBuilder(translate("desk.search.discardMaterials.partialsuccess", numberOfFailed)),
							materialDiscardResponses));
		}
	}

	/**
	 * Adds a blank line and then, for each response, one line per known failure reason found among
	 * its max-severity results. The material number is written in front only when SUCCESS is
	 * absent from those results.
	 */
	private String createDetailedErrorMessage(StringBuilder errorMessage,
			List<MaterialDiscardResponse> materialDiscardResponses) {
		errorMessage.append("\n\n");
		materialDiscardResponses.stream().forEach(response -> {
			Set<MaterialDiscardResult> results = response.getMaxSeverityResults();
			if (!results.contains(MaterialDiscardResult.SUCCESS)) {
				appendErrorBasicInfo(errorMessage, response);
			}

			if (results.contains(MaterialDiscardResult.MATERIAL_HAS_ACTIVE_RESERVATION)) {
				errorMessage.append(translate("desk.workflow.result.tooltip.MATERIAL_HAS_ACTIVE_RESERVATION"))
						.append('\n');
			}
			// Either of the two bib-post results produces the same single line, even when both are
			// present.
			if (results.contains(MaterialDiscardResult.LAST_MATERIAL_BUT_ACTIVE_RESERVATION_ON_BIB_POST)
					|| results.contains(MaterialDiscardResult.LAST_MATERIAL_BUT_ACTIVE_BOOKING_ON_BIB_POST)) {
				errorMessage.append(translate(
						"desk.workflow.result.tooltip.LAST_MATERIAL_BUT_ACTIVE_RESERVATION_OR_BOOKING_ON_BIB_POST"))
						.append('\n');
			}
			if (results.contains(MaterialDiscardResult.MATERIAL_HAS_ACTIVE_LOAN)) {
				errorMessage.append(translate("desk.workflow.result.tooltip.MATERIAL_HAS_ACTIVE_LOAN")).append('\n');
			}
			if (results.contains(MaterialDiscardResult.MATERIAL_IS_ILL)) {
				errorMessage.append(translate("desk.workflow.result.tooltip.MATERIAL_IS_ILL")).append('\n');
			}
			if (results.contains(MaterialDiscardResult.MATERIAL_HAS_UNPAID_COMPENSATION)) {
				errorMessage.append(translate("desk.workflow.result.tooltip.MATERIAL_HAS_UNPAID_COMPENSATION"))
						.append('\n');
			}
		});
		return errorMessage.toString();
	}

	/**
	 * Produces a prefix such as "<material label> 12345: " so that the reason lines follow it on
	 * the same line.
	 */
	private void appendErrorBasicInfo(StringBuilder errorMessage, MaterialDiscardResponse response) {
		errorMessage.append(translate("general.material.no")).append(' ')
				.append(response.getMaterial().getItemNumber()).append(": ");
	}

	/**
	 * The warning builder was stored on the check task by
	 * checkIfAnyMaterialIsReservedOrLastOnRecordBeforeDiscard, and the last-material note is
	 * appended to it in place. The discard task runs with the item numbers the check task kept,
	 * and only when the user answers yes.
	 */
	private void onCheckLastMaterialOnRecordSucceeded(
			Boolean isAnyMaterialLastOnRecordWithActiveReservationOrBooking) {
		StringBuilder discardMessage = checkAnyMaterialReservedOrLastOnRecordTask.getWarningMessage();
		if (isAnyMaterialLastOnRecordWithActiveReservationOrBooking) {
			discardMessage.append("\n\n");
			discardMessage.append(translate("desk.search.discardMaterials.message.lastmaterial"));
		}
		if (askBeforeDiscard(discardMessage.toString())) {
			discardMaterialsTask.runWith(checkAnyMaterialReservedOrLastOnRecordTask.getItemNumbers());
		}
	}

	/**
	 * Returns the user's answer to the confirmation dialog.
	 */
	private boolean askBeforeDiscard(String discardMessage) {
		return messageService.ask(translate("desk.search.discardMaterials.caption"), discardMessage);
	}

	/**
	 * Fetches the loaner status right here, in the callback, so that the balance tab can show fees
	 * the renewal may have added. After that the model is updated with the responses.
	 */
	private void onRenewLoansSucceeded(List<CheckoutResponse> renewLoanTaskResponse) {
		updateBalancesWithPossibleNewFeesAfterRenewal(
				loanerResource.fetchLoanerStatus(user.getAgencyId(), model.getLoanerId()));
		model.updateAfterRenew(renewLoanTaskResponse);

		// Reads the print flag captured in the task arguments when the renewal started, not the
		// checkbox's current state. A summary fetch starts only when at least one renewal
		// succeeded.
		if (renewLoansTask.getRenewLoansTaskArgs().isPrintReceipt()) {
			List<CheckoutResponse> successfulRenewals = filterResponses(renewLoanTaskResponse,
					WorkflowResponse::isSuccessful);
			if (!successfulRenewals.isEmpty()) {
				this.successfulRenewals = successfulRenewals;
				fetchLoanerSummaryTask.runWith(getLoanerStatus().getLoaner().getId());
			}
		}

		// Counts as renew-all only when the number of responses equals the number of elements in
		// the model. For example, 4 loans and 4 responses gives true, whichever button started the
		// renewal.
		displayFeedbackMessage(renewLoanTaskResponse, model.getNumberOfElements() == renewLoanTaskResponse.size());
	}

	private void setupBindings() {
		model.setSelectionModel(table.getSelectionModel());
		renewAllLoansButton.disableProperty().bind(model.getDisableRenewAllButtonProperty());
		renewSelectedLoansButton.disableProperty().bind(model.getDisableRenewSelectedButtonProperty());

		// Visible and managed are bound together so the hidden button also gives up its layout
		// space.
		forceRenewSelectedLoansButton.visibleProperty().bind(model.getShowForceRenewSelectedButtonProperty());
		forceRenewSelectedLoansButton.managedProperty().bind(model.getShowForceRenewSelectedButtonProperty());
		// Only a change to true triggers a redraw. A change back to false is ignored.
		model.getRefreshTableProperty().addListener((observable, oldValue, newValue) -> {
			if (newValue) {
				// a value has changed, refresh the table
				table.refresh();
			}
		});

		// bind the model's new return date property to the extendLoanPeriodDatePicker's
		// selected-value
		extendLoanPeriodDatePicker.valueProperty().bindBidirectional(model.getNewReturnDateProperty());

		// All three menu items and the perform button are disabled purely through bindings, so
		// their states can be changed only through the model properties or
		// disablePerformExtendLoanPeriodButtonPropery.
		showExtendLoanPeriodViewButton.disableProperty().bind(model.getDisableExtendLoanPeriodButtonProperty());
		discardSelectedMaterialsButton.disableProperty().bind(model.getDisableDiscardSelectedButtonProperty());
		discardAllMaterialsButton.disableProperty().bind(model.getDisableDiscardAllButtonProperty());
		performExtendLoanPeriodButton.disableProperty().bind(disablePerformExtendLoanPeriodButtonPropery);

		// Read the state from the persistent client configuration
		checkBoxPrintReceipt.setSelected(persistentClientState.isCheckoutReceiptPrintingEnabled());
	}

	/**
	 * Multiple selection is required for renewing or discarding several loans. Any change in the
	 * selected indices makes the model recompute which buttons are enabled.
	 */
	private void setupListeners() {
		table.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
		table.getSelectionModel().getSelectedIndices().addListener((ListChangeListener.Change<? extends Integer> change) -> {
			model.enableDisableButtons();
		});
		// Each change of the picked date re-validates the perform button against the minimum date.
		extendLoanPeriodDatePicker.valueProperty()
				.addListener((observable, oldValue, newValue) -> enableDisablePerformExtendLoanPeriodButton(newValue));
	}

	/**
	 * Disabled when no date is picked or when the date is before the minimum. For example, with a
	 * current return date of 10 March and today being 5 March, the minimum is 11 March: picking 11
	 * March enables the button, and picking 10 March disables it.
	 */
	private void enableDisablePerformExtendLoanPeriodButton(LocalDate value) {
		LocalDate minValue = getMinValueForNewReturnDate();
		disablePerformExtendLoanPeriodButtonPropery.set(value == null || value.isBefore(minValue));
	}

	/**
	 * The minimum is one day after the later of the selected loan's return date and today, so an
	 * extension always moves the date past both.
	 */
	private LocalDate getMinValueForNewReturnDate() {
		LocalDate currentReturnDate = model.getReturnDateOfSingleSelection();
		LocalDate today = CiceroDateTime.today();

		return getMaxOfTwoDates(currentReturnDate, today).plusDays(1);
	}

	/**
	 * When the two dates are equal, otherDate is returned, which is the same day.
	 */
	private LocalDate getMaxOfTwoDates(LocalDate date, LocalDate otherDate) {
		if (date.isAfter(otherDate)) {
			return date;
		}
		return otherDate;
	}

	/**
	 * The status column's tooltip arguments come from the allowed renew period and each loan's max
	 * return date. getCombinedStatusString builds the same resolver.
	 */
	private void setupCombinedStatusColumn() {
		combinedStatusColumn.setMessageArgumentsProvider(
				WorkflowHelper.beforeRenewPeriodAndBookingOverlapArgumentResolver(model.getAllowedRenewPeriodDays(),
						loansTableElement -> loansTableElement.getMaxReturnDate().get()));
	}

	/**
	 * Uses the table's items, not its source items. End-state loans are removed later in
	 * runRenewTask.
	 */
	public void onRenewAllLoans(ActionEvent actionEvent) {
		runRenewTask(table.getItems(), false);
	}

	public void onRenewSelectedLoans(ActionEvent actionEvent) {
		runRenewTask(table.getSelectionModel().getSelectedItems(), false);
	}

	/**
	 * Stops without starting any task when the user declines the confirmation.
	 */
	public void onForceRenewSelectedLoans(ActionEvent actionEvent) {
		if (!askIfUserWantsToForceRenew())
			return;

		runRenewTask(table.getSelectionModel().getSelectedItems(), true);
	}

	/**
	 * Sends only loans that are not in an end state, by material loan id. The forced flag and the
	 * current print and send checkbox states are fixed into the task arguments at click time.
	 */
	private void runRenewTask(List<LoansTableElement> loansTableElements, boolean forced) {
		renewLoansTask.runWith(new RenewLoansTaskArgs(
				loansTableElements.stream().filter(loan -> !loan.getStatus().isEndState())
						.map(LoansTableElement::getMaterialLoanId).collect(Collectors.toList()),
				forced, checkBoxPrintReceipt.selectedProperty().get(), checkBoxSendReceipt.selectedProperty().get()));
	}

	private void updateBalancesWithPossibleNewFeesAfterRenewal(LoanerStatus loanerStatus) {
		balanceModel.setData(loanerStatus);
	}

	/**
	 * LoanRenewalUtils picks the resource key from the loaner, the responses, the selection count
	 * and the total count.
	 */
	private void displayFeedbackMessage(Collection<CheckoutResponse> result, boolean isRenewAll) {
		String feedbackMessageResourceKey = LoanRenewalUtils.getRenewalFeedbackMessageResourceKey(model.getLoaner(),
				result, model.getSelectionCount(), model.getNumberOfElements(), isRenewAll);
		messageService.showInformalNotification(translate(feedbackMessageResourceKey));
	}

	private List<CheckoutResponse> filterResponses(List<CheckoutResponse> responses,
			Predicate<CheckoutResponse> predicate) {
		return responses.stream().filter(predicate).collect(Collectors.toList());
	}

	/**
	 * Discards the extend-period edit by returning to the button bar, which also clears the
	 * unsaved-changes flag.
	 */
	public void cancelLoansChanges() {
		showButtonbar();
	}

	private boolean askIfUserWantsToForceRenew() {
		return messageService.ask(
				translate("desk.loanerview.loans.message.doyouwanttoforcerenewal.caption"),
				translate("desk.loanerview.loans.message.doyouwanttoforcerenewal.message"));
	}

	/**
	 * Returns to the button bar right after starting the extend task. setupTasks registers no
	 * success callback for this task.
	 */
	public void onPerformExtendLoanPeriod(ActionEvent actionEvent) {
		extendLoanPeriodTask.run();
		showButtonbar();
	}

	/**
	 * Undoes showExtendLoanPeriodView: it re-enables the table, hides the subview, shows the
	 * buttons and clears the unsaved-changes flag.
	 */
	private void showButtonbar() {
		table.disableProperty().set(false);
		setVisible(extendLoanPeriodSubview, false);
		setVisible(buttonPanel, true);
		unsavedChangesModel.getUnsavedChangedProperty().setValue(FALSE);
	}

	/**
	 * Managed is switched together with visibility so a hidden pane frees its layout space.
	 */
	private void setVisible(Pane pane, boolean visible) {
		pane.visibleProperty().set(visible);
		pane.managedProperty().set(visible);
	}

	/**
	 * Configures the picker's minimum date and error labels before setting its value. The value is
	 * the loan's current return date, which lies before that minimum, so when the value changes
	 * the listener disables the perform button until a later date is picked.
	 */
	private void showExtendLoanPeriodView() {
		extendLoanPeriodDatePicker.setMinSelectableDate(getMinValueForNewReturnDate());
		extendLoanPeriodDatePicker
				.setDateBelowMinDateErrorLabel(translate("desk.loanerview.loans.message.invalidnewreturndate"));
		extendLoanPeriodDatePicker.setDateIsRequired(TRUE);
		extendLoanPeriodDatePicker
				.setDateIsRequiredErrorLabel(translate("desk.loanerview.loans.message.missingnewreturndate"));
		extendLoanPeriodDatePicker.valueProperty().set(model.getReturnDateOfSingleSelection());

		// Disabling the table keeps the selection on which the minimum date was based fixed. The
		// unsaved flag marks the open edit.
		table.disableProperty().set(true);
		setVisible(extendLoanPeriodSubview, true);
		setVisible(buttonPanel, false);
		unsavedChangesModel.getUnsavedChangedProperty().setValue(TRUE);
	}

	private void initializeLoansTableViewSortedByReturnDate() {
		// Orders loans by return date, but when statuses differ an end-state loan always sorts
		// after a non-end-state one, so open loans come first. Two loans with the same status, or
		// two different statuses on the same side of the end state, fall back to comparing return
		// dates.
		returnDateColumn.setComparator((element1, element2) -> {
			// Loans with identical statuses are ordered by their return dates.
			if (element1.getStatus() == element2.getStatus()) {
				return element1.getReturnDate().compareTo(element2.getReturnDate());
			} else if (element1.getStatus().isEndState() && !element2.getStatus().isEndState()) {
				return 1;
			} else if (element2.getStatus().isEndState() && !element1.getStatus().isEndState()) {
				return -1;
			}
			return element1.getReturnDate().compareTo(element2.getReturnDate());
		});
		// The column is added to the sort order so the table is sorted by it from the start, in
		// ascending order.
		returnDateColumn.setSortType(SortType.ASCENDING);

		table.getSortOrder().add(returnDateColumn);
	}

	public void onCancelExtendLoanPeriod(ActionEvent actionEvent) {
		showButtonbar();
	}

	public void onShowExtendLoanPeriod(ActionEvent actionEvent) {
		showExtendLoanPeriodView();
	}

	// ********************* Discard - begin*********************

	public void onDiscardSelectedMaterials() {
		// Takes every selected row's material number, with no filter on status.
		List<String> itemNumbers = table.getSelectionModel().getSelectedItems().stream()
				.map(LoansTableElement::getMaterialNumber).collect(Collectors.toList());
		checkIfAnyMaterialIsReservedOrLastOnRecordBeforeDiscard(itemNumbers, false);
	}

	public void onDiscardAllMaterials() {
		// Uses the source items, not only the rows shown, and keeps only active or lost loans.
		List<String> itemNumbers = table.getSourceItems().stream()
				.filter(item -> item.getStatus().isActiveStatus() || item.getStatus() == MaterialLoanStatus.MATERIAL_LOST)
				.map(LoansTableElement::getMaterialNumber).collect(Collectors.toList());
		checkIfAnyMaterialIsReservedOrLastOnRecordBeforeDiscard(itemNumbers, true);
	}

	private void checkIfAnyMaterialIsReservedOrLastOnRecordBeforeDiscard(List<String> itemNumbers,
			boolean isDiscardAll) {
		// The warning is set before the run because onCheckLastMaterialOnRecordSucceeded reads it
		// back from the task.
		checkAnyMaterialReservedOrLastOnRecordTask.setWarningMessage(buildDiscardWarningMessage(isDiscardAll));
		checkAnyMaterialReservedOrLastOnRecordTask.runWith(itemNumbers);
	}

	/**
	 * Builds two paragraphs: the discard-all or discard-selected text, then the general warning.
	 */
	private String buildDiscardWarningMessage(boolean isDiscardAll) {
		StringBuilder discardMessage = new StringBuilder();
		if (isDiscardAll) {
			discardMessage.append(translate("desk.search.discardMaterials.message.discardall"));
		} else {
			discardMessage.append(translate("desk.search.discardMaterials.message.discardselected"));
		}
		discardMessage.append("\n\n");
		discardMessage.append(translate("desk.search.discardMaterials.message.warning"));
		return discardMessage.toString();
	}

	// ********************* Discard - end*********************

	public CustomTableView<LoansTableElement> getTable() {
		return table;
	}

	/**
	 * Each time the configuration provider delivers data, the allowed renew period is parsed as an
	 * int into the model. A non-numeric value makes Integer.parseInt throw NumberFormatException.
	 */
	@PostConstruct
	private void postConstruct() {
		dataProviderManager.registerHandler(ConfigurationProvider.class,
				configuration -> model
						.setAllowedRenewPeriodDays(Integer.parseInt(configuration.get(allowedRenewPeriod).getConfigurationValue())));
	}

	/**
	 * Builds the tooltip text with the same argument resolver that setupCombinedStatusColumn gives
	 * the column.
	 */
	public String getCombinedStatusString(LoansTableElement loansTableElement) {
		return CombinedStatusIconTableCell.generateToolTipText(loansTableElement,
				WorkflowHelper.beforeRenewPeriodAndBookingOverlapArgumentResolver(model.getAllowedRenewPeriodDays(),
						loansTableElement1 -> loansTableElement1.getMaxReturnDate().get()));
	}

	@FXML
	private void onLoanerStatusPrint() {
		// Fires the event from the root pane so handlers higher in the scene graph can act on it.
		root.fireEvent(PrintLoanerStatusEvent.PRINT_LOANER_EVENT);
	}

	@FXML
	public void onLoanerStatusExportHTML() {
		root.fireEvent(PrintLoanerStatusEvent.EXPORT_LOANER_EVENT);
	}

	@FXML
	public void onLoanerStatusPrintReceipt() {
		root.fireEvent(PrintLoanerStatusEvent.PRINT_LOANER_RECEIPT_EVENT);
	}

	@FXML
	public void onOverrideFaustNumberInfoToTransfer(
			OverrideTransferValueEvent<LoansTableElement, FaustNumberInfo> overrideTransferValueEvent) {
		// Replaces the value to transfer with a FaustNumberInfo whose first argument is null and
		// whose second is the row's material number.
		LoansTableElement loansTableElement = overrideTransferValueEvent.getSelectedItem();
		overrideTransferValueEvent
				.setOverriddenTransferValue(new FaustNumberInfo(null, loansTableElement.getMaterialNumber()));
	}

}
