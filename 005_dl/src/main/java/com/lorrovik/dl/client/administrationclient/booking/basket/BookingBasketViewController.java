/*
 * Connects the booking basket screen's FXML controls to an injected presenter, which drives the
 * screen through the View methods this class implements. Each View method hands back either a
 * control's own property, the table's item list or the live selection, so the presenter changes
 * the UI by writing to them. Button and table actions are forwarded to presenter methods. Values
 * received through the transfer mechanism are also passed on to the presenter. Initialization
 * hands the controller to the presenter first, then registers for received values, binds the table
 * and delete button, and hooks up the loaner summary and barcode field.
 */
package com.lorrovik.dl.client.administrationclient.booking.basket;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.barcodeclient.BarcodeScannerForTextFields;
import com.lorrovik.dl.client.administrationclient.reservation.event.NavigateToSearchEvent;
import com.lorrovik.dl.ui.controls.loanersummary.LoanerSummaryModel;
import com.lorrovik.dl.ui.controls.loanersummary.LoanerSummaryPanel;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.master.MasterMainPageTemplate;
import com.lorrovik.dl.ui.controls.transfer.FaustNumberInfo;
import com.lorrovik.dl.ui.controls.transfer.ReceiveTransferValuesState;
import com.lorrovik.dl.ui.controls.transfer.ReceiveValueControl;
import com.lorrovik.dl.ui.controls.transfer.ReceiveValueType;
import com.lorrovik.dl.ui.utils.FxUtils;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;

public class BookingBasketViewController implements Initializable, ReceiveValueControl<FaustNumberInfo>,
		BookingBasketPresenter.View {

	// Table data.
	private final ObservableList<BookingBasketInfo> bookingBasketInfos = FXCollections.observableArrayList();

	@FXML
	private MasterMainPageTemplate root;

	@FXML
	private ContentTableDetailsTemplate<BookingBasketInfo> tableWithHeader;
	@SuppressWarnings("unused")
	@FXML
	private TableColumn materialTypeColumn;
	@FXML
	private Button deleteBookingButton;
	@FXML
	private Button createBookingsButton;
	@FXML
	private Button cancelButton;
	@FXML
	private Button forceBookingsButton;
	@FXML
	private LabelControlTextField loanerNumberTextField;
	@FXML
	private LoanerSummaryPanel loanerSummaryPanel;

	@Inject
	private BookingBasketPresenterActions presenter;

	@Inject
	private BarcodeScannerForTextFields barcodeScannerForTextFields;

	@Override
	public void initialize(final URL location, final ResourceBundle resources) {

		// This runs before the list is set as table items, but it is the same list instance, so
		// rows the presenter adds here still show.
		this.presenter.initialize(this);

		this.initializeReceiveTransfer();

		this.tableWithHeader.tableView().setItems(this.bookingBasketInfos);

		// The button is disabled while nothing is selected: 0 selected rows makes the size equal 0
		// and disables it, and selecting 2 rows enables it.
		this.deleteBookingButton.disableProperty().bind(
			Bindings.equal(Bindings.size(this.tableWithHeader.tableView().getSelectionModel().getSelectedItems()), 0));

		// Initialize loaner summary.
		this.initializeLoanerSummary();

		// Scanner input on this field goes to the presenter's onFindLoaner, the same method the
		// find action calls.
		this.barcodeScannerForTextFields.addBarcodeReplaceListenerOnTextField(
			this.loanerNumberTextField.getControl(), this.presenter::onFindLoaner);
	}

	private void initializeReceiveTransfer() {

		// Focus moves to the root each time the view is reported visible.
		ApplicationLifeCycleManager.setOnViewVisible(this.root, () -> FxUtils.applyFocus(this.root));

		// Received values then arrive through setReceivedValue.
		ReceiveTransferValuesState.addFaustNumberInfoReceiveValueControl(this);
	}

	private void initializeLoanerSummary() {
		// The presenter gets the clicked field, so the panel does not act on clicks itself.
		this.loanerSummaryPanel.setOnFieldClickedListener(field -> this.presenter.onLoanerSummaryClicked(field));
	}

	@Override
	public BooleanProperty loanerSummaryGroupClassNamesVisibleProperty() {
		return this.loanerSummaryPanel.loanerGroupClassNamesVisibleProperty();
	}

	@Override
	public void emptyFormAndReturnToSearch() {
		// The event is fired on a node inside the scene graph, so it bubbles up to
		// BookingViewController's tab pane. That pane handles NAVIGATE_TO_SEARCH by reselecting
		// the tab shown before the basket.
		this.tableWithHeader.getTableView().fireEvent(new NavigateToSearchEvent());
	}

	// --- FXML-Actions

	@FXML
	public void onFindLoaner(final ActionEvent actionEvent) {
		this.presenter.onFindLoaner();
	}

	@FXML
	public void onSearchLoaner(final ActionEvent actionEvent) {
		this.presenter.onSearchLoaner();
	}

	@FXML
	public void onDeleteBooking(final ActionEvent actionEvent) {
		this.presenter.onDeleteBookings();
	}

	@FXML
	public void onCancelButton(final ActionEvent actionEvent) {
		this.presenter.onCancelBookings();
	}

	@FXML
	public void onBookButton(final ActionEvent actionEvent) {
		// The false flag asks for a normal booking run; the force button passes true.
		this.presenter.onCreateBookings(false);
	}

	@FXML
	public void onForceBookButton(final ActionEvent actionEvent) {
		this.presenter.onCreateBookings(true);
	}

	@FXML
	public void onTableItemForSlidingPaneChanged(
		final TableItemForSlidingPaneChangedEvent<BookingBasketInfo> event) {

		// Only the changed item is passed on, not the event.
		this.presenter.onTableItemForSlidingPaneChanged(event.getItemChanged());
	}

	// --- BookingBasketPresenter.View-Interface.

	@Override
	public ObservableList<BookingBasketInfo> bookingBasketInfos() {
		return this.bookingBasketInfos;
	}

	@Override
	public ObservableList<BookingBasketInfo> getSelectedBookingBasketInfos() {
		// This is the table's live selection list, so its content changes as the user selects
		// rows.
		return this.tableWithHeader.tableView().getSelectionModel().getSelectedItems();
	}

	@Override
	public StringProperty loanerSearchTextProperty() {
		return this.loanerNumberTextField.textProperty();
	}

	@Override
	public BooleanProperty createBookingsButtonDisabledProperty() {
		return this.createBookingsButton.disableProperty();
	}

	@Override
	public BooleanProperty forceButtonVisibleProperty() {
		return this.forceBookingsButton.visibleProperty();
	}

	@Override
	public BooleanProperty forceButtonDisableProperty() {
		return this.forceBookingsButton.disableProperty();
	}

	@Override
	public BooleanProperty cancelButtonDisableProperty() {
		return this.cancelButton.disableProperty();
	}

	@Override
	public LoanerSummaryModel getLoanerSummaryModel() {
		return this.loanerSummaryPanel.getLoanerSummaryModel();
	}

	@Override
	public void setLoanerLibraryCard(final String libraryCard) {
		this.loanerNumberTextField.setTextFieldText(libraryCard);
		// Firing the button after setting the text makes a card number set in code go through the
		// same button action as a user click.
		this.loanerNumberTextField.getButton().fire();
	}

	@Override
	public void refreshBookingBasketInfoTableContent() {
		// Re-renders the cells, which is needed when fields of existing items change while the
		// list itself stays the same.
		this.tableWithHeader.getTableView().refresh();
	}

	@Override
	public BooleanProperty tableViewVisibleProperty() {
		return this.tableWithHeader.visibleProperty();
	}

	public Node getTransferOrReceiveNode() {
		return this.root;
	}

	// --- Needed for receiving faust number infos. ---

	@Override
	public boolean setReceivedValue(final ReceiveValueType type, final FaustNumberInfo value) {
		// The presenter's boolean result is returned unchanged to the sender.
		return this.presenter.setReceivedValue(type, value);
	}
}
