/*
 * Runs the periodical view of a bibliographic record. It has an editions table filtered by year
 * and volume combo boxes, and below it a materials table for the chosen edition. Combo changes and
 * edition-row selection call the presenter, which reads the current choices through the getters
 * and pushes results back through showEditions, showMaterials and hideMaterials. Checked items
 * decide which editions or materials are added to the reservation basket and whether editing is
 * allowed. The selected row decides which history is shown. The create and edit dialogs receive a
 * callback that reloads everything.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller;

import com.lorrovik.dl.administrationclient.columns.WorkflowResultTableColumn;
import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicInformation;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.model.PeriodicalYearOrVolumeViewModel;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.presenter.BibliographicRecordPeriodicalMaterialsPresenter;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.stockmanagement.domain.PeriodicalEdition;
import com.lorrovik.dl.stockmanagement.domain.PeriodicalMaterial;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialInfo;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.comboboxes.CiceroComboBox;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;

import jakarta.inject.Inject;

/**
 * Implements the presenter's View. The presenter pulls selections and checked items from it and
 * pushes lists and messages into it.
 */
public class BibliographicRecordPeriodicalMaterialsController implements Initializable,
        BibliographicRecordPeriodicalMaterialsPresenter.View {

    @FXML
    private ContentTableDetailsTemplate<PeriodicalEdition> root;
    @FXML
    private ContentTableDetailsTemplate<PeriodicalMaterial> materialsTemplateControl;
    @FXML
    private WorkflowResultTableColumn workflowResultTableColumn;
    @FXML
    private CiceroComboBox<PeriodicalYearOrVolumeViewModel> yearComboBoxControl;
    @FXML
    private CiceroComboBox<PeriodicalYearOrVolumeViewModel> volumeComboBoxControl;
    @FXML
    private Button addReservationEditions;
    @FXML
    private Button addReservationMaterials;
    @FXML
    private Button editMaterial;
    @FXML
    private OnlineHoldingController onlineHoldingController;

    /**
     * The dialog controllers are injected rather than loaded from FXML, so they are separate from
     * this view's node tree.
     */
    @Inject
    private PeriodicalMaterialDetailsDialogController periodicalMaterialDetailsDialogController;
    @Inject
    private MaterialHistoryDialogController materialHistoryDialogController;
    @Inject
    private BibliographicRecordPeriodicalMaterialsPresenter presenter;
    @Inject
    private MessageService messageService;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The combo listeners are attached after this call, so any year or volume selection made
        // during presenter.initialize does not reach onYearOrVolumeChanged.
        presenter.initialize(this);

        // Both combos trigger the same argument-free handler, and the presenter reads both current
        // values through getSelectedYear and getSelectedVolume.
        yearComboBoxControl.selectedItemProperty()
                .addListener((observable, oldValue, newValue) -> presenter.onYearOrVolumeChanged());
        volumeComboBoxControl.selectedItemProperty()
                .addListener((observable, oldValue, newValue) -> presenter.onYearOrVolumeChanged());

        setupBindings();

        onlineHoldingController.setFaustNumberSupplier(() -> presenter.getRecordId().getFaustNumber());
    }

    private void setupBindings() {
        // Each reservation button is enabled once at least one row of its own table is checked.
        addReservationEditions.disableProperty().bind(Bindings.size(root.tableView().checkedItems()).isEqualTo(0));
        addReservationMaterials.disableProperty().bind(Bindings.size(materialsTemplateControl.tableView().checkedItems()).isEqualTo(0));
        // Editing is only possible with exactly one checked material
        editMaterial.disableProperty()
                .bind(Bindings.size(materialsTemplateControl.tableView().checkedItems()).isEqualTo(0)
                        .or(Bindings.size(materialsTemplateControl.tableView().checkedItems()).greaterThanOrEqualTo(2)));
    }

    public void setBibliographicRecordQueryParameters(BibliographicRecordQueryParameters bibliographicRecordQueryParameters) {
        presenter.setBibliographicRecordQueryParameters(bibliographicRecordQueryParameters);
    }

    public void setBibliographicInformation(BibliographicInformation bibliographicInformation) {
        presenter.setBibliographicInformation(bibliographicInformation);
        // The editions table is shown only for periodical records.
        root.setVisible(bibliographicInformation.isPeriodical());
    }

    public void setSelectedLoaner(LoanerEntity selectedLoaner) {
        presenter.setSelectedLoaner(selectedLoaner);
    }

    /**
     * The workflow-result column appears only when the loaner has loaned this periodical before.
     * The presenter receives the same flag.
     */
    public void setHasLoanedPeriodicalRecordBefore(boolean hasLoanedPeriodicalRecordIdBefore) {
        workflowResultTableColumn.setVisible(hasLoanedPeriodicalRecordIdBefore);
        presenter.setHasLoanedPeriodicalRecordBefore(hasLoanedPeriodicalRecordIdBefore);
    }

    @FXML
    private void onNavigateToTab() {
         // Reloads everything on each visit to the tab.
         presenter.reloadAll();
        onlineHoldingController.setHasOnlineHolding();
    }

    @Override
    public void showEditions(List<PeriodicalEdition> periodicalEditions) {
        // The selection is cleared before the items are swapped, so getSelectedEdition never
        // returns an edition from the previous list.
        root.tableView().getSelectionModel().clearSelection();
        root.tableView().showItems(FXCollections.observableList(periodicalEditions));
    }

    @Override
    public void showYearsAndVolumens(List<PeriodicalYearOrVolumeViewModel> yearList, List<PeriodicalYearOrVolumeViewModel> volumeList) {
        // Each selectFirst changes a combo's selected item, which fires onYearOrVolumeChanged, so
        // a single call can reach the presenter more than once. The year fires while the volume
        // combo still holds its previous items.
        yearComboBoxControl.setItems(FXCollections.observableArrayList(yearList));
        yearComboBoxControl.selectFirst();
        volumeComboBoxControl.setItems(FXCollections.observableArrayList(volumeList));
        volumeComboBoxControl.selectFirst();
    }

    @Override
    public PeriodicalYearOrVolumeViewModel getSelectedYear() {
        return yearComboBoxControl.selectedItemProperty().getValue();
    }

    @Override
    public PeriodicalYearOrVolumeViewModel getSelectedVolume() {
        return volumeComboBoxControl.selectedItemProperty().getValue();
    }

    @Override
    public void setSelectYear(PeriodicalYearOrVolumeViewModel year) {
        // Setting the value directly fires the year listener, just as a user choice does.
        yearComboBoxControl.selectedItemProperty().setValue(year);
    }

    @Override
    public PeriodicalEdition getSelectedEdition() {
        return root.tableView().getSelectionModel().getSelectedItem();
    }

    @Override
    public PeriodicalMaterial getSelectedPeriodicalMaterial() {
        return materialsTemplateControl.tableView().getSelectionModel().getSelectedItem();
    }

    @Override
    public void hideMaterials() {
        materialsTemplateControl.setVisible(false);
        // Empties the items as well as hiding the table, so stale materials cannot stay checked or
        // selected while hidden.
        materialsTemplateControl.tableView().setItems(FXCollections.observableArrayList());
    }

    @Override
    public void showMaterials(ObservableList<PeriodicalMaterial> materials) {
        materialsTemplateControl.tableView().showItems(materials);
        materialsTemplateControl.setVisible(true);
    }

    @Override
    public List<PeriodicalEdition> getCheckedPeriodicalEditions() {
        // Copies the list, so the caller keeps a snapshot after clearCheckedPeriodicalEditions
        // empties the table's checked items.
        return new ArrayList<>(root.tableView().checkedItems());
    }

    @Override
    public void clearCheckedPeriodicalEditions() {
        root.tableView().clearCheckedItems();
    }

    @Override
    public List<PeriodicalMaterial> getCheckedPeriodicalMaterials() {
        return new ArrayList<>(materialsTemplateControl.tableView().checkedItems());
    }

    @Override
    public void clearCheckedPeriodicalMaterials() {
        materialsTemplateControl.tableView().clearCheckedItems();
    }

    @Override
    public void showEditionsReservedMessage(boolean reservationBasketContentChanged) {
        // true means new editions entered the basket. false means they were all already there.
        String key = reservationBasketContentChanged
                ? "desk.reservationbasket.bibliographicrecords.added" : "desk.reservationbasket.bibliographicrecords.already.added";
        messageService.showInformalNotification(Translations.translate(key));
    }

    @Override
    public void showMaterialsReservedMessage(boolean reservationBasketContentChanged) {
        String key = reservationBasketContentChanged
                ? "desk.reservationbasket.materials.added" : "desk.reservationbasket.materials.already.added";
        messageService.showInformalNotification(Translations.translate(key));
    }

    @Override
    public void createMaterialInfo() {
        // The dialog receives reloadAll as a callback, so editions and materials are fetched again
        // through that path.
        periodicalMaterialDetailsDialogController.showCreateDialog(presenter.hasEditions(), presenter.getRecordId(),
                () -> presenter.reloadAll());
    }

    @Override
    public void editMaterialInfo(MaterialInfo materialInfo) {
        periodicalMaterialDetailsDialogController.showEditDialog(materialInfo, presenter.getRecordId(),
                () -> presenter.reloadAll());
    }

    @FXML
    private void onEditionRowSelected() {
        presenter.onEditionChanged();
    }

    @FXML
    private void onAddToReservationEditions() {
        presenter.onAddToReservationEditions();
    }

    @FXML
    private void onAddToReservationMaterials() {
        presenter.onAddToReservationMaterials();
    }

    @FXML
    private void onAddExtraMaterial() {
        // An extra material opens the create dialog directly, without going through the presenter.
        createMaterialInfo();
    }

    @FXML
    private void onEditSelectedMaterial() {
        presenter.onEditSelectedMaterial();
    }

    @FXML
    private void onShowMaterialHistory() {
        // Uses the selected row, not the checked items; with no row selected nothing is shown.
        PeriodicalMaterial selectedMaterial = getSelectedPeriodicalMaterial();
        if (selectedMaterial == null) {
            return;
        }
        materialHistoryDialogController.showDialog(selectedMaterial.getMaterialId());
    }

    @FXML
    private void onMaterialRowActivated() {
        // Activating a row takes the same presenter path as the edit button.
        presenter.onEditSelectedMaterial();
    }

}
