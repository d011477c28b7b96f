/*
 * Modal dialog for choosing a subscription from search results. The search button is enabled only
 * while at least one criterion has a value. Pressing it sends the three text fields and the ids of
 * the chosen account and supplier to the presenter, which answers through showSearchResult or
 * showNoResultsMessage. Selecting a row stores it in selectedSubscription and enables Save, and
 * activating a row stores it and closes. showDialog blocks, then returns the stored row as an
 * Optional and resets the form and the results. Cancel and the window's close request clear the
 * stored row, so they yield an empty Optional.
 */
package com.lorrovik.dl.client.administrationclient.subscription.controller;

import com.lorrovik.dl.administrationclient.customtable.TableViewItemChangedEvent;
import com.lorrovik.dl.client.administrationclient.subscription.presenter.SearchSubscriptionDialogPresenter;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionSearchResult;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlEconomyMaterialLeafAccountComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlSupplierInfoComboBox;
import com.lorrovik.dl.ui.controls.templates.master.MasterMainPageTemplate;
import com.lorrovik.dl.ui.utils.FxUtils;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.beans.binding.BooleanBinding;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.stage.Stage;

@LoadFxml("/fxml/subscription/SearchSubscriptionDialog.fxml")
public class SearchSubscriptionDialogController implements Initializable, FbsComponent<MasterMainPageTemplate>, SearchSubscriptionDialogPresenter.View {

	private static final int SEARCH_DIALOG_HEIGHT = 600;

	@Inject
	private SearchSubscriptionDialogPresenter presenter;

	@FXML
	private MasterMainPageTemplate root;

	@FXML
	private LabelControlTextField titleTextField;

	@FXML
	private LabelControlTextField faustTextField;

	@FXML
	private LabelControlTextField subscriptionNumberTextfield;

	@FXML
	private LabelControlEconomyMaterialLeafAccountComboBox accountComboBox;

	@FXML
	private LabelControlSupplierInfoComboBox supplierComboBox;

	@FXML
	private ContentTableTemplate<SubscriptionSearchResult> searchResultTable;

	@FXML
	private Button searchButton;

	@FXML
	private Button resetButton;

	@FXML
	private Button cancelButton;

	@FXML
	private Button saveButton;

	@Inject
	private MessageService messageService;

	private Stage stage;

	/**
	 * The dialog's result. It is written by the row selection and row activation handlers and set
	 * to null by clearResult.
	 */
	private SubscriptionSearchResult selectedSubscription;

	@Override
	public void initialize(URL location, ResourceBundle resources) {

		initializeStage();

		searchResultTable.getTableView().setAskIfChangesInsideSlidingPane(false);

		initializeSearchBinding();

		presenter.initialize(this);

	}

	/**
	 * Each text binding is true while its field is empty or null, and null is what resetForm
	 * writes. For example, typing only into the title field makes
	 * orderLineNumberLabelControlBinding false, so the combined AND is false and search is
	 * enabled.
	 */
	private void initializeSearchBinding() {

		BooleanBinding orderNumberLabelControlBinding = subscriptionNumberTextfield.getControl()
			.textProperty()
			.isEmpty()
			.or(subscriptionNumberTextfield.getControl().textProperty().isNull());
		BooleanBinding orderLineNumberLabelControlBinding = titleTextField.getControl()
			.textProperty()
			.isEmpty()
			.or(titleTextField.getControl().textProperty().isNull());
		BooleanBinding faustNumberLabelControlBinding = faustTextField.getControl()
			.textProperty()
			.isEmpty()
			.or(faustTextField.getControl().textProperty().isNull());

		// A combo box counts as unfilled while nothing is selected in it.
		BooleanBinding supplierComboBoxBinding = supplierComboBox.selectedItemProperty().isNull();
		BooleanBinding accountComboBoxBinding = accountComboBox.selectedItemProperty().isNull();

		// search is disabled until at least one criterion is filled in
		searchButton.disableProperty()
			.bind(orderNumberLabelControlBinding
				.and(orderLineNumberLabelControlBinding)
				.and(faustNumberLabelControlBinding)
				.and(accountComboBoxBinding)
				.and(supplierComboBoxBinding));

	}

	private void initializeStage() {

		// No cancel hook is passed to the builder here. Closing goes through the close-request
		// handler below or through the buttons.
		stage = new DialogBuilder().component(root).build();
		stage.setTitle(
			Translations.translate("materialacquisition.subscription.subscriptionpopup.subheading"));
		stage.setResizable(false);

		stage.setHeight(SEARCH_DIALOG_HEIGHT);
		stage.setMinHeight(SEARCH_DIALOG_HEIGHT);

		// The window's close request clears the choice. stage.close() from the buttons does
		// not fire it, so the cancel button clears the choice itself.
		stage.setOnCloseRequest(event -> this.clearResult());

		// Save starts disabled on every opening. Only onBasicDataRowSelected enables it again,
		// once a row is chosen.
		stage.setOnShown(event -> {
			FxUtils.applyFocus(root);
			saveButton.setDisable(true);
		});
	}

	public Optional<SubscriptionSearchResult> showDialog() {

		stage.showAndWait();

		// The result is copied into a local before resetForm runs, so nothing the reset sets off
		// can change what is returned.
		SubscriptionSearchResult selectedSubscription = this.selectedSubscription;
		resetForm();
		return Optional.ofNullable(selectedSubscription);
	}

	private void resetForm() {

		// Set to null rather than an empty string. The search binding treats both as empty.
		titleTextField.getControl().setText(null);
		faustTextField.getControl().setText(null);
		subscriptionNumberTextfield.getControl().setText(null);

		supplierComboBox.selectFirst();
		accountComboBox.selectFirst();

		// Results are cleared through the presenter, which supplies the list the table shows.
		presenter.resetSearchResult();

	}

	@FXML
	private void onSearchButtonPressed() {

		// An empty combo box gives a null id, so that criterion is left out of what is sent.
		Long accountId = accountComboBox.getSelectedItem() != null ? accountComboBox.getSelectedItem().getId() : null;
		Long supplierId = supplierComboBox.getSelectedItem() != null ? supplierComboBox.getSelectedItem().getId() : null;

		// The order is faust, title, subscription number, a fixed null, supplier id, account id
		// and a fixed false, so the argument order must match the presenter's parameters.
		presenter.search(faustTextField.getTextFieldText(),
			titleTextField.getTextFieldText(),
			subscriptionNumberTextfield.getTextFieldText(),
			null,
			supplierId,
			accountId,
			false);
	}

	@FXML
	private void onResetButtonPressed() {
		resetForm();
	}

	@FXML
	private void onCancelButtonPressed() {
		clearResult();
		stage.close();
	}

	@FXML
	private void onSelectButtonPressed() {
		stage.close();
	}

	@FXML
	private void onBasicDataRowActivated(TableViewItemChangedEvent<SubscriptionSearchResult> event) {
		// Activation stores the row and closes at once, so Save is not needed.
		selectedSubscription = event.getItemChanged();
		stage.close();
	}

	@FXML
	private void onBasicDataRowSelected(TableViewItemChangedEvent<SubscriptionSearchResult> event) {
		selectedSubscription = event.getItemChanged();
		// A null item, which means the selection was cleared, disables Save again.
		saveButton.setDisable(selectedSubscription == null);
	}

	private void clearResult() {
		selectedSubscription = null;
	}

	@Override
	public void showSearchResult(ObservableList<SubscriptionSearchResult> searchResult) {
		searchResultTable.tableView().showItems(searchResult);
	}

	@Override
	public void showNoResultsMessage() {

		messageService.showErrorMessage(Translations.translate("materialacquisition.subscription.no.search.results.caption"),
			Translations.translate("materialacquisition.subscription.subscriptionpopup.no.search.results.message"));
	}

	@Override
	public MasterMainPageTemplate getRoot() {
		return root;
	}

	/**
	 * The text is cleared before the field is hidden. That way the hidden field neither enables
	 * the search button nor adds a value to the search.
	 */
	public void disableSubscriptionNumberTextField() {
		subscriptionNumberTextfield.getControl().setText(null);
		subscriptionNumberTextfield.setVisible(false);
	}
}
