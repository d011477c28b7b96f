/*
 * Drives the table of materials being received. FXML injects the table template, the action
 * buttons and the columns, and the injected presenter supplies the materials and decides which
 * actions are allowed. Checking or unchecking rows re-runs the receive, batch-update and
 * print-labels button checks through the presenter. Selecting a row opens the material details,
 * and their save callback writes the updated material back into the selected row. Batch edits go
 * through a dialog and are merged into the table rows by material equality.
 */
package com.lorrovik.dl.client.administrationclient.receive.controller;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.batchupdatematerials.controller.BatchUpdateMaterialsDialog;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.controller.MaterialController;
import com.lorrovik.dl.client.administrationclient.materialhandler.MaterialHandlerDialogController;
import com.lorrovik.dl.client.administrationclient.materialhandler.MaterialHandlerInfo;
import com.lorrovik.dl.client.administrationclient.receive.presenter.ReceiveMaterialTablePresenterActions;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialInfo;
import com.lorrovik.dl.materialacquisition.domain.ReceiveTableType;
import com.lorrovik.dl.stockmanagement.api.StockManagementResource;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.MaterialPeriodicalNameDTO;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialUpdate;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.columns.OverrideTransferValueEvent;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.transfer.FaustNumberInfo;
import com.lorrovik.dl.util.LOG;

import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;

import javax.inject.Inject;

import org.slf4j.Logger;

public class ReceiveMaterialTableController implements Initializable, ReceiveMaterialTableView {

    private static final Logger logger = LOG.get();

    @FXML
    private ContentTableDetailsTemplate<ReceiveMaterialInfo> root;
    @FXML
    private Button batchUpdateMaterialsButton;
    @FXML
    private Button receiveButton;
    @FXML
    private Button printLabelsButton;
    @FXML
    private TableColumn authorTableColumn;
    @FXML
    private TableColumn editionTableColumn;
    @FXML
    private ReceiveMaterialsOptionsController receiveMaterialsOptionsController;
    @Inject
    private MaterialHandlerDialogController materialHandlerDialogController;
    @FXML
    private TableColumn sortingMessageTableColumn;
    @Inject
    private ReceiveMaterialTablePresenterActions presenter;
    @Inject
    private StockManagementResource stockManagementResource;
    @Inject
    private MaterialController materialController;
    @Inject
    private MessageService messageService;
    /**
     * Holds the last selected row whose material was found, so it is the row the selection falls
     * back to when a row without a found material is picked.
     */
    private ReceiveMaterialInfo previousSelectedReceiveMaterialInfo;
    /**
     * Taken from root in initializeTable, so it is null until initialize has run; every method
     * that uses it needs the FXML load to be finished.
     */
    private CheckBoxTableView<ReceiveMaterialInfo> tableView;
    @Inject
    private PersistentClientState persistentClientState;
    @Inject private BatchUpdateMaterialsDialog batchUpdateMaterialsDialog;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The table is set up before the presenter gets this view, so any view call the presenter
        // makes while initializing finds tableView already set.
        initializeTable();
        presenter.initialize(this);
    }

    @Override
    public void initializeReceiveTableType(ReceiveTableType tableType) {
        receiveMaterialsOptionsController.initializeReceiveTableType(tableType);
    }

    private void setPeriodicalName(Material mat) {
        // Fetches the periodical names for this one material and keeps the first entry whose
        // material id matches; longValue unboxes the id so the comparison is numeric. If no entry
        // matches, nothing changes. The name is written to the currently selected row, so this
        // must run while the edited row is still selected.
        Optional<MaterialPeriodicalNameDTO> first = stockManagementResource.fetchMaterialPeriodicalNames(mat.getAgencyId(), Collections.singletonList(mat.getId())).stream()
                .filter(materialPeriodicalNameDTO -> materialPeriodicalNameDTO.getMaterialId() == mat.getId().longValue())
                .findFirst();
        first.ifPresent(name -> tableView.getSelectionModel().getSelectedItem()
                .setPeriodicalName(name.getPeriodicalName()));
    }

    private void initializeTable() {
        tableView = root.tableView();
        // All three actions start disabled because nothing is checked yet; the row-check handlers
        // below re-evaluate them.
        receiveButton.setDisable(true);
        batchUpdateMaterialsButton.setDisable(true);
        printLabelsButton.setDisable(true);

        // The whole template stays hidden while the presenter's material list is empty and appears
        // once the list has an entry.
        root.visibleProperty().bind(Bindings.isNotEmpty(presenter.getMaterials()));

        // Single-row checks and check-all both re-run the same three button checks, so the buttons
        // follow the current checked set.
        tableView.setOnRowCheck(event -> { 
           updateReceiveButton();
           updateBatchUpdateMaterialsButton();
           updatePrintLabelsButton();
        });
        
        tableView.setOnAllRowsChecked(event -> {
            updateReceiveButton();
            updateBatchUpdateMaterialsButton();
            updatePrintLabelsButton();
        });
        
        // Each time the table becomes visible, the sorting-message column is shown or hidden from
        // the persisted client setting, so a changed setting applies without rebuilding the view.
        ApplicationLifeCycleManager.setOnViewVisible(tableView, () -> sortingMessageTableColumn.visibleProperty().setValue(persistentClientState.getUseSortingMessages()));
    }

    public boolean isMaterialInTable(String materialNumber) {
        return presenter.isMaterialInTable(materialNumber);
    }

    @Override
    public ObservableSet<ReceiveMaterialInfo> getCheckedItems() {
        return tableView.checkedItems();
    }

    @Override
    public List<ReceiveMaterialInfo> getOrderedCheckedItems() {
        return tableView.orderedCheckedItems();
    }

    @Override
    public void setItems(ObservableList<ReceiveMaterialInfo> materials) {
        tableView.showItems(materials);
    }

    @Override
    public ReceiveMaterialTablePresenterActions getPresenter() {
        return presenter;
    }

    @Override
    public void refreshTable() {
        tableView.refresh();
    }

    @Override
    public void updateBatchUpdateMaterialsButton() {  
        // Batch update needs only every checked material to be found; receiving uses the separate
        // validity check instead.
        batchUpdateMaterialsButton.setDisable(!presenter.isAllCheckedMaterialsFound());
    }
    
    @Override
    public void updateReceiveButton() {  
        receiveButton.setDisable(!presenter.isAllCheckedMaterialsValid());
    }

    @Override
    public void updatePrintLabelsButton() {
        // Printing labels uses the same found-check as batch update.
        printLabelsButton.setDisable(!presenter.isAllCheckedMaterialsFound());
    }

    @Override
    public ReceiveMaterialsOptionsController getReceiveMaterialsOptionsController() {
        return receiveMaterialsOptionsController;
    }
    @FXML
    public void onReceiveMaterials() {
        // Validity is checked again at click time, so receiving runs only when the current checked
        // set passes.
        if (presenter.isAllCheckedMaterialsValid()) {
            presenter.receiveMaterials();
        }
    }

    @Override
    public ObservableList<ReceiveMaterialInfo> getTableViewItems() {
        return tableView.getItems();
    }

    @Override
    public void showMaterialReceiveDetails(MaterialHandlerInfo materialHandlerInfo) {
        materialHandlerDialogController.showDialog(materialHandlerInfo);
    }

    @Override
    public void closeReceiveMaterialDialog() {
        materialHandlerDialogController.closeDialog();
    }

    @Override
    public void onBatchUpdateSucceed(List<MaterialUpdate> materialUpdates) {
        updateTableAfterEdit(materialUpdates);
    }
    
    private void updateTableAfterEdit(List<MaterialUpdate> materialUpdates) {
        // For each update, the first row whose material equals the updated one gets the new
        // material. Because rows are matched with Material.equals, only the first of several equal
        // rows is changed. A missing row is logged and skipped, and one refresh after the loop
        // redraws all changed rows.
        for (MaterialUpdate editedMaterial:materialUpdates) {
            Optional<ReceiveMaterialInfo> optionalReceiveMaterialInfo = tableView.getItems().stream()
                    .filter(model -> model.getMaterial().equals(editedMaterial.getMaterial()))
                    .findFirst();
            
            if (optionalReceiveMaterialInfo.isPresent()) {
                optionalReceiveMaterialInfo.get().setMaterial(editedMaterial.getMaterial());
            } else {
                logger.error("Edited material with id {} not found in table. It should be there.", editedMaterial.getMaterial().getId());
            }   
        }
        tableView.refresh();
    }

    @FXML
    public void onPrintLabels() {
        presenter.printLabels();
    }

    @FXML
    private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<ReceiveMaterialInfo> event) {
        // A found material opens in the details view with onMaterialUpdated as its save callback.
        // A material that is not found shows an error, and if the sliding pane is open, the pane
        // is cleared and the selection moves back to the last found row.
        ReceiveMaterialInfo receiveMaterialInfo = event.getItemChanged();

        if (receiveMaterialInfo.getMessages().isMaterialFound()) {
            materialController.showMaterial(receiveMaterialInfo.getMaterialId(), this::onMaterialUpdated);
        } else {
            // show error message
            messageService.showErrorMessage(Translations.translate("materialacquisition.receive.error.materialNotFound.caption"), Translations.translate("materialacquisition.receive.error.materialNotFound.message"));
            if (event.isSlidingPaneVisible()) {
                materialController.clearMaterial();
                tableView.getSelectionModel().clearSelection();
                tableView.getSelectionModel().select(previousSelectedReceiveMaterialInfo);
            }
        }

        // This is recorded only when the material was found, so the next fallback always points at
        // a row that can be shown.
        if (receiveMaterialInfo.getMessages().isMaterialFound()) {
            previousSelectedReceiveMaterialInfo = receiveMaterialInfo;
        }
    }

    private void onMaterialUpdated(MaterialUpdate materialUpdate) {
        // Periodical materials get their name fetched again first. The updated material is then
        // put into the selected row, that row is handed to the presenter as the new selection, and
        // the table is redrawn.
        if (materialUpdate.getMaterial().isPeriodical()) {
            setPeriodicalName(materialUpdate.getMaterial());
        }
        tableView.getSelectionModel().getSelectedItem().setMaterialInfo(materialUpdate.getMaterial());
        presenter.selectMaterials(Collections.singletonList(tableView.getSelectionModel().getSelectedItem()));
        refreshTable();
    }

    public void setEditionVisible() {
        // Shows the edition column in place of the author column.
        editionTableColumn.visibleProperty().setValue(Boolean.TRUE);
        authorTableColumn.visibleProperty().setValue(Boolean.FALSE);
        tableView.refresh();
    }

    @FXML
    private void onOverrideFaustNumberInfoToTransfer(OverrideTransferValueEvent<ReceiveMaterialInfo, FaustNumberInfo> overrideTransferValueEvent) {
        // Replaces the value to transfer with a FaustNumberInfo built from the row's bibliographic
        // faust value and its item number.
        ReceiveMaterialInfo receiveMaterialInfo = overrideTransferValueEvent.getSelectedItem();
        overrideTransferValueEvent.setOverriddenTransferValue(new FaustNumberInfo(receiveMaterialInfo.getCirculationBibliographicRecordData().getFaust(),
                receiveMaterialInfo.getItemNumber()));
    }
    
    @FXML
    private void onBatchUpdateMaterials() {
        // Collects the checked materials in check order and passes them to the batch dialog; on
        // success, onBatchUpdateSucceed merges the results back into the rows.
        List<Material> materialsToUpdate = getOrderedCheckedItems().stream()
                .map(ReceiveMaterialInfo::getMaterial)
                .collect(Collectors.toList());
        batchUpdateMaterialsDialog.showDialog(materialsToUpdate, this::onBatchUpdateSucceed);
    }
}
