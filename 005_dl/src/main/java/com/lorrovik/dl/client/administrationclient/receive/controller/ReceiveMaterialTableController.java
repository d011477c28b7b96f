/*
 * Runs the receive material table. It shows the presenter's materials in a check-box table, keeps
 * the receive, batch update and print labels buttons in step with the checked rows, and forwards
 * button and row events to the injected presenter, which calls back through
 * ReceiveMaterialTableView. Selecting a row opens its material in the detail pane when that
 * material was found. Changes made there, or through the batch update dialog, are written back
 * into the matching rows before the table is refreshed. initializeTable runs before
 * presenter.initialize(this), so tableView is already assigned when the presenter first gets the
 * view.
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

import jakarta.inject.Inject;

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

import org.slf4j.Logger;

public class ReceiveMaterialTableController implements Initializable, ReceiveMaterialTableView {
    private static final Logger logger = LOG.get();

    @FXML private ContentTableDetailsTemplate<ReceiveMaterialInfo> root;
    @FXML private Button batchUpdateMaterialsButton;
    @FXML private Button receiveButton;
    @FXML private Button printLabelsButton;
    @FXML private TableColumn authorTableColumn;
    @FXML private TableColumn editionTableColumn;
    @FXML private ReceiveMaterialsOptionsController receiveMaterialsOptionsController;
    @FXML private TableColumn sortingMessageTableColumn;

    @Inject private MaterialHandlerDialogController materialHandlerDialogController;
    @Inject private ReceiveMaterialTablePresenterActions presenter;
    @Inject private StockManagementResource stockManagementResource;
    @Inject private MaterialController materialController;
    @Inject private MessageService messageService;
    @Inject private PersistentClientState persistentClientState;
    @Inject private BatchUpdateMaterialsDialog batchUpdateMaterialsDialog;

    /**
     * Holds the last selected row whose material was found. Selection falls back to this row when
     * a row without a material is picked while the sliding pane is open.
     */
    private ReceiveMaterialInfo previousSelectedReceiveMaterialInfo;
    private CheckBoxTableView<ReceiveMaterialInfo> tableView;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        initializeTable();
        presenter.initialize(this);
    }

    @Override
    public void initializeReceiveTableType(ReceiveTableType tableType) {
        receiveMaterialsOptionsController.initializeReceiveTableType(tableType);
    }

    /**
     * Fetches the periodical names for this single material id and keeps the first entry with the
     * same id. The name is written to the currently selected row, not to a row looked up by
     * material, so the selection must still point at the edited material. If no entry matches, the
     * row keeps its old name.
     */
    private void setPeriodicalName(Material mat) {
        Optional<MaterialPeriodicalNameDTO> first = stockManagementResource.fetchMaterialPeriodicalNames(mat.getAgencyId(), Collections.singletonList(mat.getId())).stream().filter(
                materialPeriodicalNameDTO -> materialPeriodicalNameDTO.getMaterialId() == mat.getId().longValue()).findFirst();
        first.ifPresent(name -> tableView.getSelectionModel().getSelectedItem().setPeriodicalName(name.getPeriodicalName()));
    }

    /**
     * All three buttons start disabled and are only re-enabled by the update methods. The table is
     * hidden while the presenter's material list is empty. Checking one row and checking all rows
     * both re-evaluate the same three buttons. The sorting message column's visibility is re-read
     * from the persistent client state each time the view becomes visible.
     */
    private void initializeTable() {
        tableView = root.tableView();
        receiveButton.setDisable(true);
        batchUpdateMaterialsButton.setDisable(true);
        printLabelsButton.setDisable(true);
        root.visibleProperty().bind(Bindings.isNotEmpty(presenter.getMaterials()));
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

    /**
     * Batch update and print labels both require every checked material to be found, while
     * receiving has the separate rule that every checked material is valid.
     */
    @Override
    public void updateBatchUpdateMaterialsButton() {
        batchUpdateMaterialsButton.setDisable(!(presenter.isAllCheckedMaterialsFound()));
    }

    @Override
    public void updateReceiveButton() {
        receiveButton.setDisable(!presenter.isAllCheckedMaterialsValid());
    }

    @Override
    public void updatePrintLabelsButton() {
        printLabelsButton.setDisable(!(presenter.isAllCheckedMaterialsFound()));
    }

    @Override
    public ReceiveMaterialsOptionsController getReceiveMaterialsOptionsController() {
        return receiveMaterialsOptionsController;
    }

    /**
     * Checks validity again here, so a stale enabled button cannot start a receive with invalid
     * checked rows.
     */
    @FXML
    public void onReceiveMaterials() {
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

    /**
     * For each update, the first row whose material equals the updated material gets the new
     * material; updates with no matching row are only logged. For example, with two updates where
     * only one matches, one row is replaced, one error is logged, and the table refreshes once
     * after the loop.
     */
    private void updateTableAfterEdit(List<MaterialUpdate> materialUpdates) {
        for (MaterialUpdate editedMaterial : materialUpdates) {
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

    /**
     * A found material opens in the detail pane, with onMaterialUpdated as the callback for edits.
     * Otherwise an error is shown, and if the sliding pane is open, the detail is cleared and
     * selection returns to the last found row. That row is null if no found row was selected
     * before.
     */
    @FXML
    private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<ReceiveMaterialInfo> event) {
        ReceiveMaterialInfo receiveMaterialInfo = event.getItemChanged();
        if (receiveMaterialInfo.getMessages().isMaterialFound()) {
            materialController.showMaterial(receiveMaterialInfo.getMaterialId(), this::onMaterialUpdated);
        } else {
            messageService.showErrorMessage(Translations.translate("materialacquisition.receive.error.materialNotFound.caption"),
                                            Translations.translate("materialacquisition.receive.error.materialNotFound.message"));
            if (event.isSlidingPaneVisible()) {
                materialController.clearMaterial();
                tableView.getSelectionModel().clearSelection();
                tableView.getSelectionModel().select(previousSelectedReceiveMaterialInfo);
            }
        }
        // Recorded only when the material was found, so the next fallback always goes back to a
        // row that can be shown.
        if (receiveMaterialInfo.getMessages().isMaterialFound()) {
            this.previousSelectedReceiveMaterialInfo = receiveMaterialInfo;
        }
    }

    /**
     * Order matters: the periodical name is set first, then the row's material info, then the
     * presenter is told the row is selected again, and finally the table refreshes. Every step
     * acts on the current selection.
     */
    private void onMaterialUpdated(MaterialUpdate materialUpdate) {
        if (materialUpdate.getMaterial().isPeriodical()) {
            setPeriodicalName(materialUpdate.getMaterial());
        }
        tableView.getSelectionModel().getSelectedItem().setMaterialInfo(materialUpdate.getMaterial());
        presenter.selectMaterials(Collections.singletonList(tableView.getSelectionModel().getSelectedItem()));
        refreshTable();
    }

    /**
     * Swaps the author column for the edition column and refreshes so the rows redraw with the new
     * columns.
     */
    public void setEditionVisible() {
        editionTableColumn.visibleProperty().setValue(Boolean.TRUE);
        authorTableColumn.visibleProperty().setValue(Boolean.FALSE);
        tableView.refresh();
    }

    /**
     * The transferred value is built from the row's bibliographic faust number paired with its
     * item number.
     */
    @FXML
    private void onOverrideFaustNumberInfoToTransfer(OverrideTransferValueEvent<ReceiveMaterialInfo, FaustNumberInfo> overrideTransferValueEvent) {
        ReceiveMaterialInfo receiveMaterialInfo = overrideTransferValueEvent.getSelectedItem();
        overrideTransferValueEvent.setOverriddenTransferValue(new FaustNumberInfo(receiveMaterialInfo.getCirculationBibliographicRecordData().getFaust(), receiveMaterialInfo.getItemNumber()));
    }

    /**
     * Passes the checked materials in the order orderedCheckedItems gives. When the dialog
     * succeeds, its result goes to onBatchUpdateSucceed, which writes the updates back into the
     * table.
     */
    @FXML
    private void onBatchUpdateMaterials() {
        List<Material> materialsToUpdate = getOrderedCheckedItems().stream()
                .map(ReceiveMaterialInfo::getMaterial)
                .collect(Collectors.toList());
        batchUpdateMaterialsDialog.showDialog(materialsToUpdate, this::onBatchUpdateSucceed);
    }
}
