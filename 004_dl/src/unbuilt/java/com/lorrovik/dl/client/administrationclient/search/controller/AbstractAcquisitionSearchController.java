/*
 * Base for acquisition search pages. It takes the result table, the add-to-list button and the
 * material selection list combobox from a RadioButtonSearchPageContent. It then wires both
 * presenters and binds table, print/export, add and create actions. Subclasses supply the
 * presenter, the table setup, the reaction to sliding pane changes and the print/export model. The
 * presenter drives the page through the View methods, which expose the checked rows and the
 * selected list and accept the list choices.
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

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.collections.ObservableSet;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;

import javax.inject.Inject;

public abstract class AbstractAcquisitionSearchController implements Initializable,
        AbstractAcquisitionSearchPresenter.View
{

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
     * These three fields are null until initialize copies them from root.
     */
    protected CiceroComboBox<MaterialSelectionListInfo> materialSelectionListCombobox;

    protected ContentCQLTableTemplate searchResultTable;

    protected Button addToMaterialSelectionList;

    /**
     * Starts creating a new material selection list via the detail controller.
     */
    public void onCreateButtonAction(ActionEvent event) {
        materialSelectionListDetailController.create();
    }

    @Override
    public MaterialSelectionListInfo getSelectedMaterialSelectionList() {
        return materialSelectionListCombobox.getSelectedItem();
    }

    /**
     * Subclass presenter, initialized with this controller as its view inside initialize.
     */
    protected abstract AbstractAcquisitionSearchPresenter getPresenter();


    /**
     * Order matters: the controls must be copied into fields before the presenters and the
     * subclass hooks run, because those use the fields.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // initialize controls from RadioButtonSearchPageContent
        root.initializeControls();

        // Taking the controls from the page content
        searchResultTable = root.getSearchResultTable();
        addToMaterialSelectionList = root.getAddToMaterialSelectionList();
        materialSelectionListCombobox = root.getMaterialSelectionListCombobox();

        // Binding information from presenter
        getPresenter().initialize(this);
        // Passes a method reference, so the output model is built when print or export runs and
        // reflects the table at that time.
        searchOutputPresenter.initialize(this::getSearchResultModel);

        // Subclass hook runs after the fields and presenters are set, so it can bind to the table
        // and combobox.
        initializeCQLSearchTable();

        initializeHandlers();
    }

    private void initializeHandlers() {
        // Each change of the row shown in the sliding pane is routed to the subclass handler.
        searchResultTable.setOnTableItemForSlidingPaneChanged(this::onTableItemForSlidingPaneChanged);

        searchResultTable.setOnShowStatistics(this::onShowStatisticsDialogAction);
        PrintExportControl printExportControl = root.getPrintExportControl();
        printExportControl.setOnPrintAction(this::printList);
        printExportControl.setOnExportHTMLAction(this::saveListAsHTML);
        printExportControl.setOnExportCSVAction(this::saveListAsCSV);
        printExportControl.setOnExportXMLAction(this::saveListAsXML);
        addToMaterialSelectionList.setOnAction(this::onAddBibliographicRecordsAction);

        // The create button from the page content starts creating a new list, the same as
        // onCreateButtonAction.
        root.getCreateButton().setOnAction(this::onCreateButtonAction);
    }

    @Override
    public void setMaterialSelectionListInfos(List<MaterialSelectionListInfo> materialSelectionListInfos) {
        // Replaces the combobox items and keeps the previous selection through
        // setItemsAndRestoreSelection.
        materialSelectionListCombobox.setItemsAndRestoreSelection(materialSelectionListInfos);
    }

    @Override
    public void clearCCLSearchResultTableSelection() {
        // Clears both the highlighted row selection and the set of checked rows, which are
        // separate in this table.
        searchResultTable.tableView().getSelectionModel().clearSelection();
        searchResultTable.tableView().clearCheckedItems();
    }

    @Override
    public ObservableSet<CCLSearchResult> getCheckedItems() {
        // Returns the table's set of checked rows, which the presenter uses when adding records to
        // a list.
        return searchResultTable.getTableView().checkedItems();
    }


    /**
     * Export and print operations
     */

    private void printList(ActionEvent actionEvent) {
        // Print and the three exports delegate to the search output presenter, which uses the
        // model supplier given in initialize.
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


    /**
     * methods needed for override
     */

    protected abstract void initializeCQLSearchTable();

    protected abstract void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<CCLSearchResult> event);

    protected abstract SearchOutputModel getSearchResultModel();

    protected void onAddBibliographicRecordsAction(ActionEvent actionEvent) {
        // The presenter reads the checked rows and the selected list back through this View.
        getPresenter().addBibliographicRecordsToList();
    }

    protected void onShowStatisticsDialogAction(ActionEvent actionEvent) {
        // Opens the statistics dialog with the record ids of the checked rows, in the iteration
        // order of the checked set.
        materialStatisticsDialogController.onShowDialog(searchResultTable.tableView().checkedItems().stream().map(BibliographicInformationPOJO::getRecordId).collect(Collectors.toList()));
    }
}
