/*
 * Shared wiring for acquisition search pages: a search result table, a material selection list
 * combo box, an add-to-list button, a create button and print/export controls, all taken from a
 * radio-button page root. `initialize` runs in a fixed order. It sets up the root's controls,
 * caches the table, combo box and button, links the presenter to this controller as its view and
 * gives the output presenter a supplier of the current result model. Only then does it call the
 * subclass's table setup and attach the handlers. Subclasses supply the presenter, the table
 * setup, the reaction to a row opened in the sliding pane, and the print/export model.
 */
package com.lorrovik.dl.client.administrationclient.search.controller;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicInformationPOJO;
import com.lorrovik.dl.ccl.search.CCLSearchResult;
import com.lorrovik.dl.client.administrationclient.bibliographicrecord.materialstatistics.MaterialStatisticsDialogController;
import com.lorrovik.dl.client.administrationclient.print.SearchOutputPresenter;
import com.lorrovik.dl.client.administrationclient.search.bibliographicview.controller.MaterialAcquisitionBibliographicViewTabController;
import com.lorrovik.dl.client.administrationclient.search.materialselectionlistdetailview.controller.MaterialSelectionListDetailController;
import com.lorrovik.dl.client.administrationclient.search.presenter.AbstractAcquisitionSearchPresenter;
import com.lorrovik.dl.client.administrationclient.search.view.RadioButtonSearchPageContent;
import com.lorrovik.dl.materialacquisition.domain.MaterialSelectionListInfo;
import com.lorrovik.dl.template.model.SearchOutputModel;
import com.lorrovik.dl.ui.controls.comboboxes.CiceroComboBox;
import com.lorrovik.dl.ui.controls.menu.PrintExportControl;
import com.lorrovik.dl.ui.controls.templates.content.ContentCQLTableTemplate;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.collections.ObservableSet;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;

public abstract class AbstractAcquisitionSearchController
		implements Initializable, AbstractAcquisitionSearchPresenter.View {

	@FXML
	protected RadioButtonSearchPageContent root;

	@Inject
	protected MaterialAcquisitionBibliographicViewTabController materialAcquisitionBibliographicViewTabController;

	@Inject
	private MaterialSelectionListDetailController materialSelectionListDetailController;

	@Inject
	private MaterialStatisticsDialogController materialStatisticsDialogController;

	@Inject
	protected SearchOutputPresenter searchOutputPresenter;

	/**
	 * These three are filled from `root` during `initialize` and are null before it; subclass
	 * hooks called from `initialize` may use them because they are assigned first.
	 */
	protected CiceroComboBox<MaterialSelectionListInfo> materialSelectionListCombobox;

	protected ContentCQLTableTemplate searchResultTable;

	protected Button addToMaterialSelectionList;

	public void onCreateButtonAction(ActionEvent event) {
		materialSelectionListDetailController.create();
	}

	@Override
	public MaterialSelectionListInfo getSelectedMaterialSelectionList() {
		return materialSelectionListCombobox.getSelectedItem();
	}

	protected abstract AbstractAcquisitionSearchPresenter getPresenter();

	@Override
	public void initialize(URL location, ResourceBundle resources) {

		// Must run before the getters below, which read controls it creates.
		root.initializeControls();

		searchResultTable = root.getSearchResultTable();
		addToMaterialSelectionList = root.getAddToMaterialSelectionList();
		materialSelectionListCombobox = root.getMaterialSelectionListCombobox();

		// The presenter is given this controller as its view before handlers exist, so any view
		// calls it makes during setup cannot trigger user actions.
		getPresenter().initialize(this);

		// Passed as a method reference, so each print or export builds the model from the table as
		// it is at that moment.
		searchOutputPresenter.initialize(this::getSearchResultModel);

		// Runs after the fields above are cached, so a subclass can bind to the table, combo box
		// and button.
		initializeCQLSearchTable();

		initializeHandlers();
	}

	private void initializeHandlers() {
		searchResultTable.setOnTableItemForSlidingPaneChanged(this::onTableItemForSlidingPaneChanged);
		searchResultTable.setOnShowStatistics(this::onShowStatisticsDialogAction);

		final PrintExportControl printExportControl = root.getPrintExportControl();
		printExportControl.setOnPrintAction(this::printList);
		printExportControl.setOnExportHTMLAction(this::saveListAsHTML);
		printExportControl.setOnExportCSVAction(this::saveListAsCSV);
		printExportControl.setOnExportXMLAction(this::saveListAsXML);

		addToMaterialSelectionList.setOnAction(this::onAddBibliographicRecordsAction);
		root.getCreateButton().setOnAction(this::onCreateButtonAction);
	}

	@Override
	public void setMaterialSelectionListInfos(List<MaterialSelectionListInfo> materialSelectionListInfos) {
		// Replaces the combo box items while keeping the current selection where the new list
		// still allows it.
		materialSelectionListCombobox.setItemsAndRestoreSelection(materialSelectionListInfos);
	}

	@Override
	public void clearCCLSearchResultTableSelection() {
		// Row selection and check marks are separate states, so both must be cleared for the table
		// to show nothing chosen.
		searchResultTable.tableView().getSelectionModel().clearSelection();
		searchResultTable.tableView().clearCheckedItems();
	}

	@Override
	public ObservableSet<CCLSearchResult> getCheckedItems() {
		return searchResultTable.getTableView().checkedItems();
	}

	private void printList(ActionEvent actionEvent) {
		searchOutputPresenter.print();
	}
	private void saveListAsHTML(ActionEvent actionEvent) {
		searchOutputPresenter.exportAsHTML();
	}

	private void saveListAsCSV(ActionEvent actionEvent) {
		searchOutputPresenter.exportAsCSV();
	}

	private void saveListAsXML(ActionEvent actionEvent) {
		searchOutputPresenter.exportAsXML();
	}

	protected abstract void initializeCQLSearchTable();

	protected abstract void onTableItemForSlidingPaneChanged(
			TableItemForSlidingPaneChangedEvent<CCLSearchResult> event);

	protected abstract SearchOutputModel getSearchResultModel();

	/**
	 * The presenter gathers the records and target list through the view methods `getCheckedItems`
	 * and `getSelectedMaterialSelectionList`.
	 */
	protected void onAddBibliographicRecordsAction(ActionEvent actionEvent) {
		getPresenter().addBibliographicRecordsToList();
	}

	protected void onShowStatisticsDialogAction(ActionEvent actionEvent) {
		// Only checked rows count, not highlighted ones; each result is reduced to its record id,
		// so three checked rows give a list of three ids.
		materialStatisticsDialogController.onShowDialog(searchResultTable.tableView().checkedItems()
				.stream()
				.map(BibliographicInformationPOJO::getRecordId)
				.collect(Collectors.toList()));
	}
}
