/*
 * Modal dialog for finding one subscription basic-data record by name and type. initialize builds
 * the stage, sets the result table to single selection, ties the Save button to having a
 * selection, and then hands this view to the presenter. The search button sends the form values to
 * the presenter, which answers through showSearchResult or showNoResultsMessage. showDialog blocks
 * until the stage closes, returns the selected row or null, and then clears the form and the
 * results, so the next opening starts empty.
 */
package com.lorrovik.dl.client.administrationclient.subscription.controller;

import com.lorrovik.dl.administrationclient.customtable.TableViewItemChangedEvent;
import com.lorrovik.dl.client.administrationclient.subscription.presenter.SearchBasicDataDialogPresenter;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.client.javafx.utils.DialogUtils;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.order.domain.SubscriptionBasicDataType;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionBasicDataEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlEnumComboBox;
import com.lorrovik.dl.ui.utils.FxUtils;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TableColumn;
import javafx.stage.Stage;

@LoadFxml("/fxml/subscription/SearchSubscriptionBasicDataDialog.fxml")
public class SearchBasicDataDialogController implements Initializable, FbsComponent<ScrollPane>, SearchBasicDataDialogPresenter.View {

	/**
	 * Used as both the height and the minimum height. Resizing is switched off, so the dialog
	 * always stays at this height.
	 */
	private static final int SEARCH_DIALOG_HEIGHT = 600;

	@Inject
	private SearchBasicDataDialogPresenter presenter;

	@FXML
	private ScrollPane root;

	@FXML
	private TableColumn<SubscriptionBasicDataEntity, String> nameColumn;

	@FXML
	private TableColumn<SubscriptionBasicDataEntity, String> typeColumn;

	@FXML
	private LabelControlTextField nameTextField;

	@FXML
	private LabelControlEnumComboBox<SubscriptionBasicDataType> typeComboBox;

	@FXML
	private ContentTableTemplate<SubscriptionBasicDataEntity> searchResultTable;

	@FXML
	private Button searchButton;

	@FXML
	private Button cancelButton;

	@FXML
	private Button saveButton;

	@Inject
	private Scene ownerScene;

	@Inject
	private MessageService messageService;

	private Stage stage;

	@Override
	public void initialize(URL location, ResourceBundle resources) {

		initializeStage();

		// With single selection there is at most one selected row, which showDialog reads through
		// getSelectedItem.
		searchResultTable.getTableView().setIsSingleSelect(true);
		searchResultTable.getTableView().setAskIfChangesInsideSlidingPane(false);

		// saving is only possible while a row is selected
		saveButton.disableProperty()
			.bind(Bindings.equal(0, Bindings.size(searchResultTable.tableView().getSelectionModel().getSelectedItems())));

		// Called last, after the stage, table settings and binding exist, because the presenter
		// receives this fully set-up view.
		presenter.initialize(this);
	}

	private void initializeStage() {

		// The builder's cancel hook points at the same handler as the Cancel button.
		stage = new DialogBuilder().component(root).onCancel(this::onCancelButtonPressed).build();
		stage.setTitle(
			Translations.translate("materialacquisition.subscription.basicdatapopup.subheading"));
		stage.setResizable(false);

		stage.setHeight(SEARCH_DIALOG_HEIGHT);
		stage.setMinHeight(SEARCH_DIALOG_HEIGHT);

		// Owned by the window of the injected scene. DialogUtils.centerToOwner uses that owner to
		// place the dialog.
		stage.initOwner(ownerScene.getWindow());

		// Runs on every opening: it moves focus into the dialog and centers it over the owner.
		stage.setOnShown(event -> {
			FxUtils.applyFocus(root);
			DialogUtils.centerToOwner(stage);
		});
	}

	/**
	 * Save and row activation just close the stage; Cancel, Escape and closing the window clear the
	 * selection first, so they return null. The selection is read before clearForm, which clears the
	 * results and with them the selection.
	 */
	public SubscriptionBasicDataEntity showDialog() {

		stage.showAndWait();

		SubscriptionBasicDataEntity selectedBasicData = searchResultTable.getTableView().getSelectionModel().getSelectedItem();
		clearForm();
		return selectedBasicData;
	}

	@FXML
	private void onSearchButtonPressed() {

		SubscriptionBasicDataType selectedItem = typeComboBox.getSelectedItem();
		// The name text and the chosen type, which may be null, go to the presenter unchanged.
		// After clearForm the name is an empty string, not null.
		presenter.search(nameTextField.getControl().getText(), selectedItem);
	}

	@FXML
	private void onCancelButtonPressed() {
		searchResultTable.getTableView().getSelectionModel().clearSelection();
		stage.close();
	}

	@FXML
	private void onSaveButtonPressed() {
		// No selection needs to be recorded here, because the disable binding on Save lets this
		// run only while a row is selected, and showDialog reads that row.
		stage.close();
	}

	@FXML
	private void onBasicDataRowActivated(TableViewItemChangedEvent<SubscriptionBasicDataEntity> event) {
		stage.close();
	}

	@Override
	public ScrollPane getRoot() {
		return root;
	}

	@Override
	public void showSearchResult(ObservableList<SubscriptionBasicDataEntity> searchResult) {

		// Puts the presenter's result list into the table in place of the earlier rows.
		searchResultTable.tableView().showItems(searchResult);
	}

	@Override
	public void showNoResultsMessage() {

		messageService.showErrorMessage(Translations.translate("materialacquisition.subscription.no.search.results.caption"),
			Translations.translate("materialacquisition.subscription.basicdatapopup.no.search.results.message"));
	}

	private void clearForm() {

		// Resets to the state of a new dialog: empty name, first type entry, no results.
		nameTextField.getControl().setText("");
		typeComboBox.selectFirst();

		// The presenter owns the result list, so the table is emptied through it rather than here.
		presenter.clearSearchResultList();

	}
}
