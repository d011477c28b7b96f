/*
 * Drives the supplier search screen by binding its controls to SupplierListModel. The search-by
 * combo box and the search text feed the model, the table shows the model's supplier collection
 * and writes its selection back, and the table is visible only while the model reports suppliers
 * found. Searching, opening and creating suppliers are handed to injected tasks and to
 * SupplierDetailsController.
 */
package com.lorrovik.dl.client.administrationclient.supplier.controller;

import com.lorrovik.dl.administrationclient.customtable.CustomTableView;
import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.administrationclient.filtercombobox.FilterComboBox;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.supplier.model.SupplierListModel;
import com.lorrovik.dl.client.administrationclient.supplier.task.GetSupplierTask;
import com.lorrovik.dl.client.administrationclient.supplier.task.SearchSupplierTask;
import com.lorrovik.dl.supplier.domain.SearchSupplierBy;
import com.lorrovik.dl.supplier.domain.SupplierEntity;
import com.lorrovik.dl.supplier.domain.SupplierInfo;
import com.lorrovik.dl.ui.controls.searchbox.SearchBox;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ScrollPane;

import jakarta.inject.Inject;

public class SupplierController implements Initializable {

    @FXML
    private ScrollPane root;
    @FXML
    private FilterComboBox<SearchSupplierBy> searchByComboBox;
    @FXML
    private SearchBox searchBox;
    @FXML
    private CustomTableView<SupplierInfo> tblSuppliers;

    @Inject
    private SupplierDetailsController supplierDetailsController;

    @Inject
    private SupplierListModel supplierListModel;
    @Inject
    private SearchSupplierTask searchSupplierTask;
    @Inject
    private GetSupplierTask getSupplierTask;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        initSearchByComboBox();
        initSearchBox();

        initSupplierTable();

        // focus the search input whenever the view becomes visible
        ApplicationLifeCycleManager.setOnViewVisible(root, this::focusName);
    }

    private void initSupplierTable() {
        // The table shows the model's own observable collection, so changes made to that
        // collection appear in the table.
        tblSuppliers.setItems(supplierListModel.getSupplierCollection());
        tblSuppliers.visibleProperty().bind(supplierListModel.getSuppliersFoundProperty());
        // One-way binding: the model's selected supplier follows the table selection and cannot be
        // set directly while bound.
        supplierListModel.selectedSupplierProperty().bind(tblSuppliers.getSelectionModel().selectedItemProperty());
    }

    @FXML
    private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<SupplierInfo> event) {
        onEditSupplier();
    }

    private void initSearchByComboBox() {
        searchByComboBox.setItems(supplierListModel.getSearchByCollection());
        supplierListModel.selectedSearchByProperty().bind(searchByComboBox.getSelectionModel().selectedItemProperty());
        // Selects the name criterion by default; because the model is already bound, this also
        // sets the model's search-by value.
        searchByComboBox.getSelectionModel().select(supplierListModel.getSearchSupplierByName());
        // Sizing the popup to the item count shows every criterion without a scrollbar.
        searchByComboBox.setVisibleRowCount(searchByComboBox.getItems().size());
    }

    private void initSearchBox() {
        // Two-way binding, so text typed here and text set on the model stay in sync.
        searchBox.getSearchInput().textProperty().bindBidirectional(supplierListModel.searchTextProperty());
    }

    @FXML
    private void onCreateSupplier() {
        supplierDetailsController.create();
    }

    @FXML
    private void onSearchSupplier() {
        performSearchSupplier();
    }

    private void onEditSupplier() {
        // The success handler is set again before each run of the shared task instance.
        getSupplierTask.onSucceeded(this::getSupplierTaskSucceded);
        getSupplierTask.run();
    }

    private void getSupplierTaskSucceded(SupplierEntity supplierEntity) {
        // A null entity means there is nothing to show, so the details view is left unchanged.
        if (supplierEntity == null) {
            return;
        }
        supplierDetailsController.view(supplierEntity);
    }

    private void focusName() {
        // set focus on the search input
        searchBox.getSearchInput().requestFocus();
    }

    private void performSearchSupplier() {
        // Runs without arguments; the current criterion and search text are on the model through
        // the bindings made in initialize.
        searchSupplierTask.run();
    }
}
