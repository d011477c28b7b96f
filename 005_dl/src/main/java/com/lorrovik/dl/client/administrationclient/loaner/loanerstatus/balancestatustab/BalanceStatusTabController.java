/*
 * Drives the balance tab of a loaner's status view: a multi-select table of balances plus an
 * editor pane that shows either row details or a fee, compensation or payment editor. Each change
 * in the table's selection asks the presenter to recompute which buttons are enabled and refreshes
 * the row-details pane. Actions ask the user to confirm, then run busy tasks that call the balance
 * resources. On success, the returned balances are merged into the presenter, button states are
 * recomputed, a notification is shown and the loans tab is refreshed. Layout visibility and button
 * disabling are bound to presenter properties, so most UI state changes by updating the presenter
 * rather than the controls.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab;

import com.lorrovik.dl.administrationclient.customtable.CustomTableView;
import com.lorrovik.dl.balancebll.api.Balance;
import com.lorrovik.dl.balancebll.api.BalanceBllResource;
import com.lorrovik.dl.balancebll.api.BalanceCompensation;
import com.lorrovik.dl.balancebll.api.BalanceFee;
import com.lorrovik.dl.balancebll.api.BalanceInfo;
import com.lorrovik.dl.balancebll.api.BalanceStatementResource;
import com.lorrovik.dl.client.administrationclient.loaner.event.PrintLoanerStatusEvent;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.AbstractStatusTabController;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.editors.compensation.BalanceCompensationEditorController;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.editors.fee.BalanceFeeEditorController;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.payment.BalancePayController;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.task.BalanceCancelTask;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.task.BalanceDeleteLastPaymentTask;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.task.BalanceReimburseTask;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.task.CloseCollectionTask;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.task.UpdateLoansTabTask;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.task.WriteOffBalanceTask;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.transactions.BalanceTransactionsDialog;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.visitors.EditBalanceVisitor;
import com.lorrovik.dl.client.administrationclient.util.PrintingUtils;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.domain.money.MoneyFormatter;
import com.lorrovik.dl.loaner.domain.LoanerStatus;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.columns.OverrideTransferValueEvent;
import com.lorrovik.dl.ui.controls.transfer.FaustNumberInfo;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.StringProperty;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.print.PageOrientation;
import javafx.scene.control.Button;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SelectionMode;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;

import org.apache.commons.lang3.StringUtils;

/**
 * Controller whose enabled and visible state lives in the injected presenter; handlers here mostly
 * run tasks and feed results back to that presenter.
 */
public class BalanceStatusTabController extends AbstractStatusTabController {

	@FXML
	private StackPane root;
	@FXML
	private CustomTableView<BalanceTableElement> table;
	@FXML
	private BorderPane editorPane;
	@FXML
	private Button payBalanceButton;
	@FXML
	private MenuItem deleteLastPaymentButton;
	@FXML
	private MenuItem reimburseBalanceButton;
	@FXML
	private MenuItem writeOffBalanceButton;
	@FXML
	private MenuItem showTransactionsButton;
	@FXML
	private Button cancelBalanceButton;
	@FXML
	private Button editBalanceButton;
	@FXML
	private Button closeCollectionButton;
	@FXML
	private Button sendToCollectionButton;
	@FXML
	private HBox tableButtonPanel;
	@FXML
	private Button printBalanceStatementButton;
	@FXML
	private Button sendBalanceStatementButton;
	@Inject
	private BalanceStatusTabPresenter presenter;
	@Inject
	private BalanceFeeEditorController feeEditorController;
	@Inject
	private BalancePayController balancePayController;
	@Inject
	private BalanceCompensationEditorController compensationEditorController;
	@Inject
	private BalanceStatusTabRowInfoController balanceStatusTabRowInfoController;
	@Inject
	private BalanceTransactionsDialog balanceTransactionsDialog;
	@Inject
	private BalanceReasonForChangeDialog balanceReasonForChangeDialog;
	/**
	 * Run after any change that can affect loans, such as a payment, a cancellation or a
	 * compensation, so the loans tab shows current data.
	 */
	@Inject
	private UpdateLoansTabTask updateLoansTabTask;
	@Inject
	private BalanceCancelTask balanceCancelTask;
	@Inject
	private BalanceReimburseTask balanceReimburseTask;
	@Inject
	private BalanceDeleteLastPaymentTask balanceDeleteLastPaymentTask;
	@Inject
	private MessageService messageService;
	@Inject
	private CloseCollectionTask closeCollectionTask;
	/**
	 * Takes the selected balances as input and yields a BalanceInfo, which is then merged through
	 * handleTaskSucceededWithBalanceInfo.
	 */
	@Inject
	private BusyTask<BalanceInfo, List<Balance>> sendToCollectionTask;
	@Inject
	private WriteOffBalanceTask writeOffBalanceTask;
	/**
	 * Yields no value; its execute step returns null only to satisfy the Void result type.
	 */
	@Inject
	private IBusyTask<Void> sendBalanceStatementTask;
	/**
	 * Yields the statement as an HTML string, or null when no statement was produced.
	 */
	@Inject
	private IBusyTask<String> printBalanceStatementTask;
	@Inject
	private BalanceBllResource balanceBllResource;
	@Inject
	private BalanceStatementResource balanceStatementResource;
	@Inject
	private PrintingUtils printingUtils;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setLoanerStatus(LoanerStatus loanerStatus, StringProperty tabTitleStringProperty) {
		// Hands the loaner to the presenter before the title is bound, so the bound property
		// already reflects this loaner.
		super.setLoanerStatus(loanerStatus, tabTitleStringProperty);
		presenter.setData(loanerStatus);
		// JavaFX bind drops any earlier binding on the title property, so calling this again for
		// another loaner rebinds it rather than failing.
		tabTitleStringProperty.bind(presenter.getTabTitleStringProperty());
		// Hides the print-statement button entirely when the user has no access to this loaner;
		// the send button stays visible.
		printBalanceStatementButton.setVisible(presenter.userHasAccessToLoaner());
	}

	/**
	 * Runs once when the FXML loads. Bindings are set up first, then the selection listener, then
	 * the table contents, and last the callbacks of the tasks whose handlers never change. Cancel,
	 * reimburse and delete-last-payment set their callbacks each time they run.
	 */
	public void initialize(URL location, ResourceBundle resources) {
		setupBindings();
		table.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
		// The cast picks the ListChangeListener overload of addListener; without it, the lambda
		// would be ambiguous with InvalidationListener.
		getSelectedItems().addListener((ListChangeListener<BalanceTableElement>) e -> {
			presenter.updateButtonStates(getSelectedItems());
			showRowInfo();
		});
		table.showItems(presenter.getBalances());
		initializeCloseCollectionTask();
		initializeSendToCollectionTask();
		initializeWriteOffBalanceTask();
		initializeSendBalanceStatementTask();
		initializePrintBalanceStatementTask();
	}

	private void initializeCloseCollectionTask() {
		// Closes collection for one balance, identified by the current agency id and the balance
		// id.
		closeCollectionTask.onExecuteWith(balance -> balanceBllResource.closeCollectionOnBalance(presenter.getAgencyId(),
				balance.getBalanceId()));
		// The server returns a BalanceInfo holding the changed compensations and fees, which
		// replace the rows shown in the table.
		closeCollectionTask.onSucceeded(balanceInfo -> {
			handleTaskSucceededWithBalanceInfo(balanceInfo);
			displayCollectionClosedSucceededMessage();
			updateLoansTabTask.run();
		});
	}

	private void initializeSendToCollectionTask() {
		sendToCollectionTask.onExecuteWith(balances -> {
			// Only balances that allow sending to collection are submitted. For example, if three
			// rows are selected and one does not qualify, two ids are sent.
			List<Long> balanceIds = balances.stream()
					.filter(Balance::isPossibleToSendToCollection)
					.map(Balance::getBalanceId)
					.collect(Collectors.toList());
			return balanceBllResource.setSendToCollectionOnBalances(presenter.getAgencyId(), balanceIds);
		});
		sendToCollectionTask.onSucceeded(balanceInfoList -> {
			handleTaskSucceededWithBalanceInfo(balanceInfoList);
			messageService.showInformalNotification(Translations.translate("desk.loaner.balance.sendToCollection.message.succeeded"));
			updateLoansTabTask.run();
		});
	}

	private void initializeWriteOffBalanceTask() {
		writeOffBalanceTask.onSucceeded(balance -> {
			presenter.updateBalance(balance);
			presenter.updateButtonStates(getSelectedItems());
			displayWriteOffBalanceSucceededMessage();
			updateLoansTabTask.run();
		});
	}

	/**
	 * Replaces every returned compensation, then every returned fee, in the presenter. Button
	 * states are then recomputed because the selected rows may now be in a different state.
	 */
	private void handleTaskSucceededWithBalanceInfo(BalanceInfo balanceInfo) {
		balanceInfo.getBalanceCompensations().forEach(presenter::updateBalance);
		balanceInfo.getBalanceFees().forEach(presenter::updateBalance);
		presenter.updateButtonStates(getSelectedItems());
	}

	private void initializeSendBalanceStatementTask() {
		sendBalanceStatementTask.onExecute(this::sendBalanceStatementTaskOnExecute);
		sendBalanceStatementTask.onSucceeded(this::sendBalanceStatementTaskOnSucceeded);
	}

	/**
	 * Runs inside the busy task; the statement is sent for the current agency and loaner.
	 */
	private Void sendBalanceStatementTaskOnExecute() {
		balanceStatementResource.sendBalanceStatement(presenter.getAgencyId(), presenter.getLoanerId());
		return null;
	}

	private void sendBalanceStatementTaskOnSucceeded(Void ignore) {
		showMessage("desk.loaner.balance.sendBalanceStatement.message");
	}

	private void initializePrintBalanceStatementTask() {
		printBalanceStatementTask.onExecute(this::printBalanceStatementTaskOnExecute);
		printBalanceStatementTask.onSucceeded(this::printBalanceStatementTaskOnSucceeded);
	}

	private String printBalanceStatementTaskOnExecute() {
		return balanceStatementResource.generateBalanceStatementForPrint(presenter.getAgencyId(), presenter.getLoanerId());
	}

	/**
	 * A null result is treated as having no balances to put on a statement, so an error dialog is
	 * shown instead of printing; otherwise the HTML is printed in portrait.
	 */
	private void printBalanceStatementTaskOnSucceeded(String balanceStatement) {
		if (balanceStatement != null) {
			printingUtils.printHTMLPage(balanceStatement, PageOrientation.PORTRAIT);
		} else {
			messageService.showErrorMessage(
					Translations.translate("desk.loaner.balance.printBalanceStatement.noBalances.caption"),
					Translations.translate("desk.loaner.balance.printBalanceStatement.noBalances.message")
			);
		}
	}

	/**
	 * Acts only on the first selected row, even when several are selected. Nothing happens if the
	 * user rejects the reason-for-change dialog.
	 */
	@FXML
	private void onCancelBalance() {
		final Optional<BalanceTableElement> selectedBalance = getSelection();
		if (selectedBalance.isPresent()) {
			final Balance balance = selectedBalance.get().getSource();
			if (askIfUserWantsToCancelBalance(balance)) {
				// Callbacks are registered on each cancel, just before runWith, so the task always
				// reports to this handler's flow.
				balanceCancelTask.onSucceeded(balanceInfo -> {
					handleTaskSucceededWithBalanceInfo(balanceInfo);
					displayCancelSucceededMessage();
					updateLoansTabTask.run();
				});
				balanceCancelTask.onFailed(t -> {
					// Account configuration errors get their own message; any other failure falls
					// back to the task's generic server error.
					if (!BalanceActionErrorMessages.showAccountConfigurationError(messageService, t)) {
						balanceCancelTask.showUnexpectedServerError(t);
					}
				});
				balanceCancelTask.runWith(balance);
			}
		}
	}

	/**
	 * Replaces the editor pane's content with the payment form. The form receives every balance in
	 * the table and the current selection, plus callbacks for finishing and cancelling. The loaner
	 * status is supplied as a method reference, so it is read when the form needs it.
	 */
	@FXML
	private void onPayBalance() {
		editorPane.setCenter(balancePayController.getRoot());
		final List<Balance> allBalances = table.getItems().stream().map(BalanceTableElement::getSource).collect(Collectors.toList());
		final List<Balance> selectedBalances = getSelectedItems().stream().map(BalanceTableElement::getSource).collect(Collectors.toList());
		balancePayController.init(
				allBalances,
				selectedBalances,
				this::balancePaymentFinished,
				this::balancePaymentCancelled,
				this::getLoanerStatus
		);
		presenter.startEditing();
	}

	@FXML
	private void onEditBalance() {
		final Optional<BalanceTableElement> selectedBalance = getSelection();
		// Dispatches on the balance's concrete type through EditBalanceVisitor, which is given
		// this controller; editFee and editCompensation are the public entry points for editing.
		selectedBalance.ifPresent(balance -> balance.getSource().accept(new EditBalanceVisitor(this)));
	}

	@FXML
	private void onCreateFee() {
		editorPane.setCenter(feeEditorController.getUI());
		// A new fee starts empty except for the loaner id; saving calls feeCreated and cancelling
		// calls createEditCancelled.
		final BalanceFee fee = new BalanceFee();
		fee.setLoanerId(presenter.getLoanerId());
		feeEditorController.initCreate(fee, this::feeCreated, this::createEditCancelled);
		presenter.startEditing();
	}

	@FXML
	private void onCreateCompensation() {
		editorPane.setCenter(compensationEditorController.getUI());
		// Same flow as creating a fee, but for a compensation: saving calls compensationCreated.
		final BalanceCompensation compensation = new BalanceCompensation();
		compensation.setLoanerId(presenter.getLoanerId());
		compensationEditorController.initCreate(compensation, this::compensationCreated, this::createEditCancelled);
		presenter.startEditing();
	}

	@FXML
	public void onReimburseBalance() {
		Optional<BalanceTableElement> selectedItem = getSelection();
		// The confirmation text includes the balance's paid amount, formatted with digit grouping.
		if (selectedItem.isPresent() && askIfUserWantsToReimburse(selectedItem.get().getSource())) {
			// The reimburse task yields a single balance, not a BalanceInfo, so only that one row
			// is replaced.
			balanceReimburseTask.onSucceeded(balance -> {
				presenter.updateBalance(balance);
				presenter.updateButtonStates(getSelectedItems());
				displayReimburseSucceededMessage();
				updateLoansTabTask.run();
			});
			balanceReimburseTask.runWith(selectedItem.get().getSource());
		}
	}

	@FXML
	public void onDeleteLastPayment() {
		Optional<BalanceTableElement> selectedItem = getSelection();
		if (selectedItem.isPresent() && askIfUserWantsToDeleteLastPayment()) {
			balanceDeleteLastPaymentTask.onSucceeded(balanceInfo -> {
				handleTaskSucceededWithBalanceInfo(balanceInfo);
				displayDeleteLastPaymentSucceededMessage();
				updateLoansTabTask.run();
			});
			// This task takes the balance id rather than the balance itself.
			balanceDeleteLastPaymentTask.runWith(selectedItem.get().getSource().getBalanceId());
		}
	}

	@FXML
	private void onWriteOffBalance() {
		// The success callback for write-off is registered once in initializeWriteOffBalanceTask;
		// here only the confirmed balance is run.
		getSelection().map(BalanceTableElement::getSource)
				.ifPresent(balance -> {
					if (askIfUserWantsToWriteOffBalance(balance)) {
						writeOffBalanceTask.runWith(balance);
					}
				});
	}

	@FXML
	private void onShowTransactions() {
		// The button is enabled only when exactly one row is selected, so the first selected row
		// is that row.
		getSelection().map(BalanceTableElement::getBalanceId)
				.ifPresent(balanceId -> balanceTransactionsDialog.show(balanceId));
	}

	@FXML
	public void onCloseCollection() {
		final Optional<BalanceTableElement> selectedItem = getSelection();
		// The first selected row is closed; the task's callbacks come from
		// initializeCloseCollectionTask.
		if (selectedItem.isPresent() && askIfUserWantsToCloseCollection()) {
			closeCollectionTask.runWith(selectedItem.get().getSource());
		}
	}

	@FXML
	private void onSendToCollection() {
		// Confirmation comes before the list is built. All selected balances are passed, and the
		// task filters out the ones that cannot be sent.
		if (!askIfUserWantsToSendToCollection()) {
			return;
		}
		final List<Balance> balances = getSelectedItems().stream()
				.map(BalanceTableElement::getSource)
				.collect(Collectors.toList());
		sendToCollectionTask.runWith(balances);
	}

	private void displayCollectionClosedSucceededMessage() {
		messageService.showInformalNotification(Translations.translate("desk.loaner.balance.close.collection.message.succeeded"));
	}

	private void displayReimburseSucceededMessage() {
		messageService.showInformalNotification(Translations.translate("desk.loaner.balance.reimburse.message.succeeded"));
	}

	private void displayDeleteLastPaymentSucceededMessage() {
		messageService.showInformalNotification(Translations.translate("desk.loaner.balance.deletaLastPayment.message.succeeded"));
	}

	private void displayWriteOffBalanceSucceededMessage() {
		messageService.showInformalNotification(Translations.translate("desk.loaner.balance.writeOffBalance.message.succeeded"));
	}

	private boolean askIfUserWantsToCancelBalance(Balance balance) {
		// The body text key comes from the balance itself, so the wording depends on the kind of
		// balance being cancelled.
		return balanceReasonForChangeDialog.show(balance,
				Translations.translate("desk.loaner.balance.cancel.message.caption"),
				Translations.translate(balance.getCancelMessageTranslationKey()));
	}

	private boolean askIfUserWantsToReimburse(Balance balance) {
		return balanceReasonForChangeDialog.show(balance,
				Translations.translate("desk.loaner.balance.reimburse.message.caption"),
				Translations.translate("desk.loaner.balance.reimburse.message.message", MoneyFormatter.formatWithGrouping(balance.getPaidAmount())));
	}

	private boolean askIfUserWantsToDeleteLastPayment() {
		return messageService.ask(
				Translations.translate("desk.loaner.balance.delete.last.payment.message.caption"),
				Translations.translate("desk.loaner.balance.delete.last.payment.message.message")
		);
	}

	private boolean askIfUserWantsToCloseCollection() {
		return messageService.ask(
				Translations.translate("desk.loaner.balance.close.collection.message.caption"),
				Translations.translate("desk.loaner.balance.close.collection.message.message")
		);
	}

	private boolean askIfUserWantsToSendToCollection() {
		return messageService.ask(
				Translations.translate("desk.loaner.balance.sendToCollection.message.caption"),
				Translations.translate("desk.loaner.balance.sendToCollection.message.message")
		);
	}

	private boolean askIfUserWantsToWriteOffBalance(Balance balance) {
		return balanceReasonForChangeDialog.show(balance,
				Translations.translate("desk.loaner.balance.writeOffBalance.message.caption"),
				Translations.translate("desk.loaner.balance.writeOffBalance.message.message"));
	}

	private void displayCancelSucceededMessage() {
		messageService.showInformalNotification(Translations.translate("desk.loaner.balance.cancel.message.succeeded"));
	}

	/**
	 * Adds the new fee and leaves edit mode. Selecting the new row afterwards fires the selection
	 * listener, which shows its details in the pane.
	 */
	private void feeCreated(BalanceFee balance) {
		presenter.addBalance(balance);
		presenter.stopEditing();
		presenter.updateButtonStates(getSelectedItems());
		setSelectedItem(balance);
		showMessage("desk.loaner.balance.edit.created.fee");
	}

	private void compensationCreated(BalanceCompensation balance) {
		// Unlike fee creation, a new compensation also refreshes the loans tab.
		updateLoansTabTask.run();
		presenter.addBalance(balance);
		presenter.stopEditing();
		presenter.updateButtonStates(getSelectedItems());
		setSelectedItem(balance);
		showMessage("desk.loaner.balance.edit.created.compensation");
	}

	/**
	 * Editing leaves the selection unchanged, so the listener does not fire; showRowInfo is called
	 * here to restore the details pane.
	 */
	private void feeUpdated(BalanceFee balance) {
		presenter.updateBalance(balance);
		presenter.stopEditing();
		presenter.updateButtonStates(getSelectedItems());
		showRowInfo();
		showMessage("desk.loaner.balance.edit.updated.fee");
	}

	private void compensationUpdated(BalanceCompensation balance) {
		updateLoansTabTask.run();
		presenter.updateBalance(balance);
		presenter.stopEditing();
		presenter.updateButtonStates(getSelectedItems());
		showRowInfo();
		showMessage("desk.loaner.balance.edit.updated.compensation");
	}

	/**
	 * Shared cancel callback for both the fee editor and the compensation editor; the Void
	 * parameter only fits the callback type.
	 */
	private void createEditCancelled(Void nothing) {
		presenter.stopEditing();
		presenter.updateButtonStates(getSelectedItems());
		showRowInfo();
	}

	/**
	 * Leaves edit mode before replacing each paid balance, then recomputes buttons, refreshes the
	 * loans tab and restores the details pane.
	 */
	private void balancePaymentFinished(final List<Balance> balances) {
		presenter.stopEditing();
		balances.forEach(presenter::updateBalance);
		presenter.updateButtonStates(getSelectedItems());
		showMessage("desk.loaner.balance.pay.success");
		updateLoansTabTask.run();
		showRowInfo();
	}

	/**
	 * Button states are not recomputed here, since no balance changed.
	 */
	private void balancePaymentCancelled(final Void nothing) {
		presenter.stopEditing();
		showRowInfo();
	}

	/**
	 * Opens the fee editor in edit mode; saving calls feeUpdated and cancelling calls
	 * createEditCancelled.
	 */
	public void editFee(BalanceFee balanceFee) {
		editorPane.setCenter(feeEditorController.getUI());
		feeEditorController.initEdit(balanceFee, this::feeUpdated, this::createEditCancelled, null, null, false, false);
		presenter.startEditing();
	}

	/**
	 * Same as editFee, but for a compensation; saving calls compensationUpdated.
	 */
	public void editCompensation(BalanceCompensation balanceCompensation) {
		editorPane.setCenter(compensationEditorController.getUI());
		compensationEditorController.initEdit(balanceCompensation, this::compensationUpdated, this::createEditCancelled, null, null, false, false);
		presenter.startEditing();
	}

	/**
	 * Only leaves edit mode; it does not restore the details pane or recompute button states.
	 */
	public void cancelBalanceChanges() {
		presenter.stopEditing();
	}

	/**
	 * Table, button panel and editor pane layout all follow presenter properties. Each action
	 * button is disabled by negating the presenter's matching enabled flag.
	 */
	private void setupBindings() {
		table.visibleProperty().bind(presenter.getTableVisibleProperty());
		table.managedProperty().bind(presenter.getTableManagedProperty());
		table.disableProperty().bind(presenter.getTableDisableProperty());
		// Refreshes the table only when the column-visibility flag turns true, so cells are
		// redrawn for newly shown columns.
		presenter.getTableColumnVisibleProperty().addListener((observable, oldValue, newValue) -> {
			if (newValue) {
				table.refresh();
			}
		});
		tableButtonPanel.visibleProperty().bind(presenter.getTableButtonsVisibleProperty());
		tableButtonPanel.managedProperty().bind(presenter.getTableButtonsManagedProperty());
		editorPane.visibleProperty().bind(presenter.getEditorPaneVisibleProperty());
		editorPane.managedProperty().bind(presenter.getEditorPaneManagedProperty());
		payBalanceButton.disableProperty().bind(presenter.getPayButtonEnabledProperty().not());
		deleteLastPaymentButton.disableProperty().bind(presenter.getDeleteLastPaymentButtonEnabledProperty().not());
		reimburseBalanceButton.disableProperty().bind(presenter.getReimburseButtonEnabledProperty().not());
		writeOffBalanceButton.disableProperty().bind(presenter.getWriteOffButtonEnabledProperty().not());
		// Depends only on the selection count: 0 or 2 selected rows disable the button, and
		// exactly 1 enables it.
		showTransactionsButton.disableProperty().bind(Bindings.size(getSelectedItems()).isNotEqualTo(1));
		cancelBalanceButton.disableProperty().bind(presenter.getCancelButtonEnabledProperty().not());
		editBalanceButton.disableProperty().bind(presenter.getEditButtonEnabledProperty().not());
		closeCollectionButton.disableProperty().bind(presenter.getCloseCollectionButtonEnabledProperty().not());
		sendToCollectionButton.disableProperty().bind(presenter.getSendToCollectionButtonEnabledProperty().not());

		// One binding is shared by both statement buttons, so they are disabled together whenever
		// the presenter reports a total balance of zero.
		BooleanBinding totalBalanceZeroBinding = presenter.totalBalanceZeroBinding();
		printBalanceStatementButton.disableProperty().bind(totalBalanceZeroBinding);
		sendBalanceStatementButton.disableProperty().bind(totalBalanceZeroBinding);
	}

	/**
	 * Exactly one selected row puts the details view into the editor pane and shows it. Any other
	 * count, including zero, hides the editor pane.
	 */
	private void showRowInfo() {
		final ObservableList<BalanceTableElement> selectedItems = getSelectedItems();
		if (selectedItems.size() == 1) {
			final Optional<BalanceTableElement> selectedItem = getSelection();
			if (selectedItem.isPresent()) {
				editorPane.setCenter(balanceStatusTabRowInfoController.getRoot());
				// The details controller is reset with init before the selected balance is shown.
				balanceStatusTabRowInfoController.init();
				balanceStatusTabRowInfoController.showBalanceDetails(selectedItem.get().getSource());
				presenter.setEditorPaneVisible(true);
			}
		} else {
			presenter.setEditorPaneVisible(false);
		}
	}

	private ObservableList<BalanceTableElement> getSelectedItems() {
		return table.getSelectionModel().getSelectedItems();
	}

	/**
	 * Looks up the row by balance id, using Long.equals so boxed ids compare by value. Clearing
	 * first leaves the matching row as the only selection. If no row has that id, the selection
	 * stays as it was.
	 */
	private void setSelectedItem(Balance balance) {
		Long balanceId = balance.getBalanceId();
		Optional<BalanceTableElement> first = table.getItems().stream().filter(p -> p.getBalanceId().equals(balanceId)).findFirst();
		if (first.isPresent()) {
			table.getSelectionModel().clearSelection();
			table.getSelectionModel().select(first.get());
		}
	}

	/**
	 * Reselects the single selected row by id. Clearing and selecting again fires the selection
	 * listener, which refreshes buttons and row details. get() is safe here because the size check
	 * guarantees one selected item.
	 */
	public void setOnNavigateToTab() {
		if (getSelectedItems().size() == 1) {
			setSelectedItem(getSelection().get().getSource());
		}
	}

	private void showMessage(String resourceKey) {
		messageService.showInformalNotification(Translations.translate(resourceKey));
	}

	/**
	 * Returns the first selected row, or empty when the selection list is null or empty; handlers
	 * use it as "the" selected balance.
	 */
	private Optional<BalanceTableElement> getSelection() {
		final ObservableList<BalanceTableElement> selectedItems = getSelectedItems();
		return selectedItems != null && !selectedItems.isEmpty() ? Optional.of(selectedItems.get(0)) : Optional.empty();
	}

	public CustomTableView<BalanceTableElement> getTable() {
		return table;
	}

	@FXML
	public void onOverrideMaterialNumberToTransfer(OverrideTransferValueEvent<BalanceTableElement, String> overrideTransferValueEvent) {
		BalanceTableElement.MaterialNumberWithTooltip materialNumberWithTooltip = overrideTransferValueEvent.getSelectedItem().getMaterialNumberWithTooltip();
		overrideTransferValueEvent.setOverriddenTransferValue(materialNumberWithTooltip == null ? null : materialNumberWithTooltip.getMaterialNumber());
	}

	@FXML
	public void onOverrideFaustNumberInfoToTransfer(OverrideTransferValueEvent<BalanceTableElement, FaustNumberInfo> overrideTransferValueEvent) {
		BalanceTableElement.MaterialNumberWithTooltip materialNumberWithTooltip = overrideTransferValueEvent.getSelectedItem().getMaterialNumberWithTooltip();
		String materialNumber = materialNumberWithTooltip == null ? null : materialNumberWithTooltip.getMaterialNumber();
		overrideTransferValueEvent.setOverriddenTransferValue(StringUtils.isBlank(materialNumber)
				? null
				: new FaustNumberInfo(null, materialNumber));
	}

	/**
	 * Fires the event from the root node so that handlers on ancestor nodes can react to it.
	 */
	@FXML
	private void onLoanerStatusPrint() {
		root.fireEvent(PrintLoanerStatusEvent.PRINT_LOANER_EVENT);
	}

	@FXML
	private void onLoanerStatusExportHTML() {
		root.fireEvent(PrintLoanerStatusEvent.EXPORT_LOANER_EVENT);
	}

	@FXML
	private void onLoanerStatusPrintReceipt() {
		root.fireEvent(PrintLoanerStatusEvent.PRINT_LOANER_RECEIPT_EVENT);
	}

	/**
	 * Runs the task configured in initializePrintBalanceStatementTask; the printing itself happens
	 * in its success callback.
	 */
	@FXML
	private void onPrintBalanceStatement() {
		printBalanceStatementTask.run();
	}

	/**
	 * Runs the task configured in initializeSendBalanceStatementTask; success shows a
	 * notification.
	 */
	@FXML
	private void onSendBalanceStatement() {
		sendBalanceStatementTask.run();
	}
}
