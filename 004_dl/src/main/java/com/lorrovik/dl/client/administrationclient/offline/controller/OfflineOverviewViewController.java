/*
 * Shows two tables, one of offline sync errors and one of pending offline operations, each with
 * its own print and export menu, and acts as the View for the offline overview presenter. During
 * initialize it hands itself to that presenter, which gets the tables' live item and selection
 * lists and the buttons' disable properties, and from then on fills the tables and reacts to the
 * remove and synchronize buttons. Each table has its own print presenter, which builds its output
 * model on demand from a lambda that reads that table. The presenter's onActive is registered
 * against the root through the lifecycle manager, and two handlers replace a transferred row value
 * with a value built from the row's material number.
 */
package com.lorrovik.dl.client.administrationclient.offline.controller;

import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.models.ModelBuilder;
import com.lorrovik.dl.client.administrationclient.offline.presenter.OfflineOverviewPresenter;
import com.lorrovik.dl.client.administrationclient.print.SearchOutputPresenter;
import com.lorrovik.dl.offline.domain.OfflineOperation;
import com.lorrovik.dl.offline.domain.OfflineSyncError;
import com.lorrovik.dl.template.model.SearchOutputModel;
import com.lorrovik.dl.template.model.TableViewModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.RemoveIconButton;
import com.lorrovik.dl.ui.controls.columns.OverrideTransferValueEvent;
import com.lorrovik.dl.ui.controls.templates.content.ContentMultipleContentTemplate;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.transfer.FaustNumberInfo;

import java.net.URL;
import java.util.Collections;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.MenuButton;
import javafx.scene.control.MenuItem;

import jakarta.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * Controller for the offline overview view.
 */
public class OfflineOverviewViewController implements Initializable, OfflineOverviewPresenter.View {
    
    @FXML
    private ContentMultipleContentTemplate root;

    @FXML
    private Label syncErrorsTableHeaderLabel;
    @FXML
    private ContentTableDetailsTemplate<OfflineSyncError> syncErrorsTable;
    @FXML
    private RemoveIconButton removeSyncErrorsButton;
    @FXML
    private MenuButton errorsPrintMenuButton;
    @FXML
    private MenuItem errorsPrintMenuItem;
    @FXML
    private MenuItem errorsExportXMLMenuItem;
    @FXML
    private MenuItem errorsExportCSVMenuItem;
    @FXML
    private MenuItem errorsExportHTMLMenuItem;

    @FXML
    private Label pendingOperationsTableHeaderLabel;
    @FXML
    private ContentTableDetailsTemplate<OfflineOperation> pendingOperationsTable;
    @FXML
    private MenuButton operationsPrintMenuButton;
    @FXML
    private MenuItem operationsPrintMenuItem;
    @FXML
    private MenuItem operationsExportXMLMenuItem;
    @FXML
    private MenuItem operationsExportCSVMenuItem;
    @FXML
    private MenuItem operationsExportHTMLMenuItem;
    @FXML
    private Button synchronizeButton;
    
    @Inject
    private SearchOutputPresenter syncErrorsPrintPresenter;
    @Inject
    private SearchOutputPresenter pendingOperationsPrintPresenter;
    @Inject
    private OfflineOverviewPresenter offlineOverviewPresenter;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Passing this controller as the View lets the presenter bind the remove and synchronize
        // buttons' disable state and install their action handlers through the View methods below.
        this.offlineOverviewPresenter.initialize(this);

        // Each print presenter receives a lambda rather than a built model, so the title and rows
        // come from the table at the time the lambda is invoked, not from its state here.
        this.syncErrorsPrintPresenter.initialize(
                () -> getSearchResultModel(this.syncErrorsTableHeaderLabel, this.syncErrorsTable));
        this.pendingOperationsPrintPresenter.initialize(
                () -> getSearchResultModel(this.pendingOperationsTableHeaderLabel, this.pendingOperationsTable));

        // This is a binding, so the menu re-enables by itself once the presenter fills the items
        // list with setAll, and disables again if the list is emptied.
        this.errorsPrintMenuButton.disableProperty().bind(Bindings.isEmpty(syncErrorsProperty()));
        this.errorsPrintMenuItem.setOnAction(event -> this.syncErrorsPrintPresenter.print());
        this.errorsExportXMLMenuItem.setOnAction(event -> this.syncErrorsPrintPresenter.exportAsXML());
        this.errorsExportCSVMenuItem.setOnAction(event -> this.syncErrorsPrintPresenter.exportAsCSV());
        this.errorsExportHTMLMenuItem.setOnAction(event -> this.syncErrorsPrintPresenter.exportAsHTML());

        this.operationsPrintMenuButton.disableProperty().bind(Bindings.isEmpty(pendingOperationsProperty()));
        this.operationsPrintMenuItem.setOnAction(event -> this.pendingOperationsPrintPresenter.print());
        this.operationsExportXMLMenuItem.setOnAction(event -> this.pendingOperationsPrintPresenter.exportAsXML());
        this.operationsExportCSVMenuItem.setOnAction(event -> this.pendingOperationsPrintPresenter.exportAsCSV());
        this.operationsExportHTMLMenuItem.setOnAction(event -> this.pendingOperationsPrintPresenter.exportAsHTML());

        // The presenter's onActive reruns both retrieve tasks, so the tables are reloaded through
        // this registration rather than being loaded once here.
        ApplicationLifeCycleManager.setOnViewVisible(this.root, this.offlineOverviewPresenter::onActive);
    }

    @Override
    public ObservableList<OfflineSyncError> syncErrorsProperty() {
        // Returns the table's own items list, not a copy, so the presenter's setAll calls write
        // straight into the displayed table.
        return this.syncErrorsTable.tableView().getItems();
    }

    @Override
    public ObservableList<OfflineSyncError> selectedSyncErrorsProperty() {
        // The live selection list changes as the user selects rows; the presenter binds the remove
        // button's disable state to whether it is empty.
        return this.syncErrorsTable.tableView().getSelectionModel().getSelectedItems();
    }

    @Override
    public BooleanProperty disableRemoveErrorsProperty() {
        return this.removeSyncErrorsButton.disableProperty();
    }

    @Override
    public ObservableList<OfflineOperation> pendingOperationsProperty() {
        return this.pendingOperationsTable.tableView().getItems();
    }

    @Override
    public BooleanProperty disableSynchonizeProperty() {
        return this.synchronizeButton.disableProperty();
    }

    @Override
    public void setOnRemoveErrorsAction(EventHandler<ActionEvent> handler) {
        this.removeSyncErrorsButton.setOnAction(handler);
    }

    @Override
    public void setOnSynchronizeAction(EventHandler<ActionEvent> handler) {
        this.synchronizeButton.setOnAction(handler);
    }

    /**
     * Builds the title by joining three parts with " / ": two translated labels and the table's
     * header text, so parts A, B and C give "A / B / C".
     */
    private SearchOutputModel<?> getSearchResultModel(Label tableHeaderLabel, ContentTableDetailsTemplate<?> table) {
        String title = String.join(" / ",
                Translations.translate("mainpanel.button.lists"),
                Translations.translate("lists.offlineoverview.tab"),
                tableHeaderLabel.getText()
        );
        
        TableViewModel model = ModelBuilder.buildFromTableView(table.getTableView());
        // Headers and rows are copied into a new TableViewModel, and an empty list is passed as
        // the second argument.
        return new SearchOutputModel<>(title, Collections.emptyList(),
                new TableViewModel(model.getHeaders(), model.getRows()));
    }

    /**
     * Sets the value carried by a transfer of a sync error row from its material number. A blank
     * number (null, empty or only whitespace, e.g. "  ") gives a null value; "12345" gives new
     * FaustNumberInfo(null, "12345").
     */
    public void onOverrideFaustNumberInfoToTransferSyncError(
            OverrideTransferValueEvent<OfflineSyncError, FaustNumberInfo> overrideTransferValueEvent) {
        String materialNumber = overrideTransferValueEvent.getSelectedItem().getMaterialNumber();
        overrideTransferValueEvent.setOverriddenTransferValue(
                StringUtils.isBlank(materialNumber) ? null : new FaustNumberInfo(null, materialNumber));
    }

    /**
     * Same rule as for sync errors, applied to a pending operation row.
     */
    public void onOverrideFaustNumberInfoToTransferPendingOperations(
            OverrideTransferValueEvent<OfflineOperation, FaustNumberInfo> overrideTransferValueEvent) {
        String materialNumber = overrideTransferValueEvent.getSelectedItem().getMaterialNumber();
        overrideTransferValueEvent.setOverriddenTransferValue(
                StringUtils.isBlank(materialNumber) ? null : new FaustNumberInfo(null, materialNumber));
    }
}
