/*
 * Runs the materials tab of a non-periodical bibliographic record. The presenter's material list
 * fills a single-select table, and a details pane and a history tab are driven by the presenters
 * of two nested controllers. Selecting a row loads that material into the details presenter.
 * Creating a material clears the selection, and a binding on the selection size then puts the
 * details presenter into create mode and disables both radio buttons. Events from the details pane
 * for created or updated materials go back to the list presenter. initialize fetches the nested
 * presenters before anything else, and setBibliograhicInformation depends on that having run.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller;

import com.lorrovik.dl.administrationclient.customtable.TableViewItemChangedEvent;
import com.lorrovik.dl.administrationclient.formatter.PlacementFormatter;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.presenter.BibliographicRecordMaterialsPresenter;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.controller.MaterialDetailsController;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.controller.MaterialHistoryTabController;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.events.MaterialDetailsEvent;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.events.MaterialUpdatedEvent;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.presenter.MaterialDetailsPresenter;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.presenter.MaterialHistoryPresenterActions;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialInfo;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.columns.OverrideTransferValueEvent;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.master.radio.RadioButtonPageContent;

import java.net.URL;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyStringWrapper;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TableColumn;

import jakarta.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * The list presenter drives this view through refreshTable, setSelectedMaterial and the
 * column-visibility property.
 */
public class BibliographicRecordMaterialsController implements Initializable,
        BibliographicRecordMaterialsPresenter.View {

    /**
     * Minimum table height in pixels, applied in customizeViews.
     */
    private static final int MATERIAL_TABLE_MIN_HEIGHT = 140;

    @FXML
    private CheckBox createAnotherCheckBox;
    @FXML
    private Button createMaterialButton;
    @FXML
    private ContentTableDetailsTemplate<MaterialInfo> root;
    @FXML
    private TableColumn<MaterialInfo, String> placementColumn;
    @FXML
    private TableColumn<MaterialInfo, List<String>> loanerClassGroupNamesColumn;
    @FXML
    private TableColumn<MaterialInfo, String> noteColumn;
    @FXML
    private MaterialDetailsController materialDetailsController;
    @FXML
    private MaterialHistoryTabController materialHistoryTabViewController;
    @FXML
    private OnlineHoldingController onlineHoldingController;
    @FXML
    private RadioButtonPageContent materialDetailsRadioButton;
    @FXML
    private RadioButtonPageContent materialHistoryRadioButton;

    @Inject
    private BibliographicRecordMaterialsPresenter bibliographicRecordMaterialsPresenter;
    @Inject
    private MessageService messageService;
    @Inject
    private PlacementFormatter placementFormatter;

    /**
     * Both presenters stay null until initialize has run, because they are taken from the
     * FXML-injected nested controllers.
     */
    private MaterialDetailsPresenter materialDetailsPresenter;
    private MaterialHistoryPresenterActions materialHistoryPresenter;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // These must be fetched first, because customizeViews, initializeBindings and
        // hideMaterialDetails all use them.
        materialDetailsPresenter = materialDetailsController.getMaterialDetailsPresenter();
        materialHistoryPresenter = materialHistoryTabViewController.getPresenter();
        customizeViews();
        initializeBindings();
        // A handler added to root with addEventHandler also receives events that bubble up from
        // nodes inside it, so events fired by the details pane reach the list presenter.
        root.addEventHandler(MaterialDetailsEvent.NEW_MATERIAL_CREATED,
                event -> bibliographicRecordMaterialsPresenter.loadMaterials(event.getCreatedMaterials()));
        root.addEventHandler(MaterialUpdatedEvent.MATERIAL_UPDATED, event ->
                bibliographicRecordMaterialsPresenter.materialUpdated(event.getUpdatedMaterial()));
        // The presenter receives this view only after the table is already bound to its list
        // property.
        bibliographicRecordMaterialsPresenter.initialize(this);
        // The supplier is evaluated only when called, so it reads whichever record id is set at
        // that moment.
        onlineHoldingController.setFaustNumberSupplier(() ->
                bibliographicRecordMaterialsPresenter.getRecordId().getFaustNumber());
    }

    private void setVisibilityMaterialDetails(Boolean value) {
        root.showDetailsProperty().setValue(value);
    }

    /**
     * Each visit reloads the list and collapses the details, so details from an earlier selection
     * are not left on screen.
     */
    @FXML
    private void onNavigateToTab() {
        bibliographicRecordMaterialsPresenter.loadMaterials();
        hideMaterialDetails();
        onlineHoldingController.setHasOnlineHolding();
    }

    /**
     * Leaving the tab unchecks create-another, so the next visit starts in normal mode.
     */
    @FXML
    private void onNavigateFromTab() {
        createAnotherCheckBox.selectedProperty().setValue(Boolean.FALSE);
        materialDetailsPresenter.resetView();
    }

    /**
     * Must be called after initialize, since materialDetailsPresenter is assigned there.
     * Periodical records hide this table, which is the opposite of the visibility rule in the
     * periodical controller.
     */
    public void setBibliograhicInformation(RecordId recordId, List<BranchId> searchBranches,
                                           boolean materialCollectionCategory, boolean isPeriodicalRecord) {
        bibliographicRecordMaterialsPresenter.setRecordId(recordId);
        bibliographicRecordMaterialsPresenter.setMaterialCollectionCategory(materialCollectionCategory);
        bibliographicRecordMaterialsPresenter.setSearchBranches(searchBranches);
        materialDetailsPresenter.setPeriodicalRecord(isPeriodicalRecord);
        root.setVisible(!isPeriodicalRecord);
    }

    public ReadOnlyBooleanProperty unsavedChangesProperty() {
        return materialDetailsController.unsavedChangesProperty();
    }

    @FXML
    private void onCreateMaterial() {
        // A material cannot be created without a record id, so the method shows an error and
        // changes nothing.
        if (bibliographicRecordMaterialsPresenter.getRecordId() == null) {
            messageService.showErrorMessage(
                    Translations.translate("desk.detailedmaterialview.material.error.caption.faustNumberMissing"),
                    Translations.translate("desk.detailedmaterialview.material.error.message.faustNumberMissing"));
            return;
        }
        // Clearing the selection drops the selected-item count to 0, which flips
        // createMaterialModeProperty to true through the binding in initializeBindings.
        root.tableView().getSelectionModel().clearSelection();
        materialDetailsRadioButton.selectRadioButton();
        setVisibilityMaterialDetails(Boolean.TRUE);
        materialDetailsPresenter.startCreateNewMaterial(bibliographicRecordMaterialsPresenter.getRecordId(),
                bibliographicRecordMaterialsPresenter.materialCollectionCategoryProperty().get());
        materialDetailsController.setIMSVisibilityForMaterialCreation();
        // IMS can be edited only for the first material of a record. An empty list gives true, and
        // one or more materials give false.
        materialDetailsController.setIMSEditable(bibliographicRecordMaterialsPresenter.materialInfoListProperty()
                .isEmpty());
    }

    private void initializeBindings() {
        // Single selection keeps the selected-item count at 0 or 1, which the create-mode binding
        // and getSelectedItem depend on.
        root.tableView().setIsSingleSelect(true);
        // The table shows the presenter's list property directly, so changes the presenter makes
        // to it appear without calling the view.
        root.tableView().showItems(bibliographicRecordMaterialsPresenter.materialInfoListProperty());
        hideMaterialDetails();
        root.tableView().setOnRowSelected(event -> editMaterialInfo(event));

        // A change listener fires only on changes, so the button keeps its initial text until the
        // category value first changes.
        bibliographicRecordMaterialsPresenter.materialCollectionCategoryProperty().addListener(
                (observable, oldValue, newValue) -> {
                    if (newValue) {
                        createMaterialButton.setText(
                                Translations.translate("desk.reservation.recordview.button.CreateMaterialCollection"));
                    } else {
                        createMaterialButton.setText(
                                Translations.translate("desk.reservation.recordview.button.CreateMaterial"));
                    }
                }
        );
        // Because this property is bound, create-another mode follows the checkbox, and setting it
        // directly would throw.
        materialDetailsPresenter.getCreateAnotherMode().bind(createAnotherCheckBox.selectedProperty());
        // No selected row means a new material is being created
        materialDetailsPresenter.createMaterialModeProperty().bind(
                Bindings.equal(Bindings.size(root.tableView().getSelectionModel().getSelectedItems()), 0));
        // The details presenter can install a row mapper on the table. hideMaterialDetails removes
        // it by passing null.
        materialDetailsPresenter.setOnMapperChangedConsumer(mapper -> root.getTableView().setRowMapper(mapper));
        // Both radio buttons are disabled during create mode, so history cannot be opened for a
        // material that has not been saved.
        materialDetailsRadioButton.getRadioButton().disableProperty()
                                  .bind(materialDetailsPresenter.createMaterialModeProperty());
        materialHistoryRadioButton.getRadioButton().disableProperty()
                                  .bind(materialDetailsPresenter.createMaterialModeProperty());
        // This covers switching to the history tab while a row is already selected.
        // editMaterialInfo covers changing rows while the tab is selected. With no row selected,
        // no history is loaded.
        materialHistoryRadioButton.isSelectedProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                MaterialInfo materialInfo = root.tableView().getSelectionModel().getSelectedItem();
                if (materialInfo != null) {
                    materialHistoryPresenter.showHistoryForMaterial(materialInfo.getMaterial().getId());
                }
            }
        });
    }

    /**
     * Resets the pane, hides it, drops the row mapper and clears the history material id, so no
     * state from the previous material is left.
     */
    private void hideMaterialDetails() {
        materialDetailsPresenter.resetView();
        setVisibilityMaterialDetails(Boolean.FALSE);
        root.getTableView().setRowMapper(null);
        materialHistoryPresenter.setMaterialId(null);
    }

    @Override
    public BooleanProperty loanerClassGroupNamesColumnVisibleProperty() {
        return loanerClassGroupNamesColumn.visibleProperty();
    }

    /**
     * A null item is ignored, so the details pane keeps whatever it showed before.
     */
    private void editMaterialInfo(TableViewItemChangedEvent<MaterialInfo> event) {
        MaterialInfo materialInfo = event.getItemChanged();
        if (materialInfo != null) {
            materialDetailsController.setIMSVisibilityForMaterialUpdate();

            // Logistics information can be missing, so it is wrapped with ofNullable.
            materialDetailsPresenter.setSelectedMaterial(materialInfo.getMaterial(), materialInfo.getTotalNumberOfLoans(),
                    materialInfo.getMaterialDetails().isPeriodicalRecord(),
                    Optional.ofNullable(materialInfo.getMaterialLogisticsInformation()));
            // History is reloaded only when its tab is selected. Otherwise the radio-button
            // listener loads it when the tab is opened.
            if (materialHistoryRadioButton.getIsSelected()) {
                materialHistoryPresenter.showHistoryForMaterial(materialInfo.getMaterial().getId());
            }
        }
    }

    private void customizeViews() {

        // Placement text is computed from the whole MaterialInfo by the formatter, not read from
        // one field.
        placementColumn.setCellValueFactory(param ->
                new ReadOnlyStringWrapper(placementFormatter.getFormattedPlacement(param.getValue())));
        // Marks rows that have a material note
        noteColumn.setCellValueFactory(param ->
                new ReadOnlyStringWrapper(StringUtils.isBlank(param.getValue().getMaterial().getMaterialNote()) ? "" : "X"));

        root.getTableView().setMinHeight(MATERIAL_TABLE_MIN_HEIGHT);
    }

    @Override
    public void refreshTable() {
        root.getTableView().refresh();
    }

    /**
     * When create-another is checked, the new material is left unselected. The selection then
     * stays empty, create mode remains on, and the user can enter the next material. The details
     * pane is shown in both cases.
     */
    @Override
    public void setSelectedMaterial(MaterialInfo materialToSelect) {
        if (!createAnotherCheckBox.isSelected()) {
            root.tableView().getSelectionModel().select(materialToSelect);
        }
        setVisibilityMaterialDetails(Boolean.TRUE);
    }

    /**
     * The transfer value for the chosen row is replaced with that row's loaner number.
     */
    @FXML
    public void onOverrideValueToTransfer(final OverrideTransferValueEvent<MaterialInfo, String> overrideTransferValueEvent) {
        overrideTransferValueEvent.setOverriddenTransferValue(
                overrideTransferValueEvent.getSelectedItem().getLoanerNumber());
    }
}
