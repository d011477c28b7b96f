/*
 * Edits the list of materials that belong to a material collection in a JavaFX tab. An item number
 * typed in the search box is fetched by an injected task. A found material passes two checks and
 * is then handed to the presenter for adding. The table shows the model's working list of
 * contained materials. The discard and save buttons follow the model's changed flag, and the
 * remove button follows the table selection. The presenter reports save outcomes back through
 * onMaterialCollectionUpdatedSuccessfully, which picks a notification or an error.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewmaterial.controller;

import com.lorrovik.dl.administrationclient.customtable.CustomTableView;
import com.lorrovik.dl.administrationclient.formatter.PlacementFormatter;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.events.MaterialDetailsEvent;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.model.MaterialCollectionModel;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.presenter.MaterialCollectionPresenter;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.task.FetchMaterialInfoByItemNumberTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.materialnumber.searchbox.SearchMaterialBox;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialInfo;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialValidationState;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.utils.FxUtils;

import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.ReadOnlyStringWrapper;
import javafx.beans.value.ObservableBooleanValue;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableColumn;

import jakarta.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class MaterialCollectionTabController implements Initializable, MaterialCollectionPresenter.View {
    @FXML
    private ScrollPane root;
    @FXML
    private SearchMaterialBox materialNumberSearchBox;
    @FXML
    private CustomTableView<MaterialInfo> materialCollectionSearchTable;
    @FXML
    private TableColumn<MaterialInfo, String> materialPlacementColumn;
    @FXML
    private Button removeSelectedMaterialButton;
    @FXML
    private Button discardChangesButton;
    @FXML
    private Button saveChangesButton;

    @Inject
    private FetchMaterialInfoByItemNumberTask fetchMaterialInfoByItemNumberTask;
    @Inject
    private MaterialCollectionPresenter materialCollectionPresenter;
    @Inject
    private MaterialCollectionModel materialCollectionModel;
    @Inject
    private MessageService ms;
    @Inject
    private PlacementFormatter placementFormatter;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Bindings, node setup and the task's success handler are all in place before this view is
        // handed to the presenter.
        initBindings();
        customizeNodes();
        initializeFetchMaterialInfoByItemNumberTask();
        materialCollectionPresenter.initialize(this);

        // applyFocus is registered to run whenever the view holding root becomes visible.
        ApplicationLifeCycleManager.setOnViewVisible(root, this::applyFocus);
    }

    private void initializeFetchMaterialInfoByItemNumberTask() {
        fetchMaterialInfoByItemNumberTask.onSucceeded(this::materialInfoFetched);
    }

    /**
     * Only the first result is used: a list of two materials adds just the first. A null or empty
     * list shows the not-found error instead.
     */
    private void materialInfoFetched(List<MaterialInfo> materialInfos) {
        if (materialInfos == null || materialInfos.isEmpty())
            ms.showErrorMessage(Translations.translate("desk.detailedmaterialview.error.caption.materialNotFound"),
                    Translations.translate("desk.detailedmaterialview.error.message.materialNotFound"));
        else {
            setFetchedMaterialInfo(materialInfos.get(0));
        }
    }

    /**
     * Pending edits are discarded first, so unsaved changes from the previously shown collection
     * do not carry over into the newly fetched contents.
     */
    public void selectMaterialInfo(MaterialInfo selected) {
        discardChanges();
        materialCollectionPresenter.fetchMaterialsThatArePartOfCollection(selected);
    }

    public void discardChanges() {
        materialCollectionPresenter.discardChanges();
    }

    /**
     * True only while the tab is visible and the contained materials have changed, so a hidden tab
     * with edits reports false. Each call builds a new binding.
     */
    public ObservableBooleanValue unsavedChangesProperty() {
        return Bindings.and(materialCollectionModel.materialCollectionVisibleProperty(), materialCollectionModel.containedMaterialsChangedProperty());
    }

    /**
     * This sets both the model flag and the parent node's visibility, so root must already be
     * attached to a parent.
     */
    public void setVisible(boolean value) {
        materialCollectionModel.materialCollectionVisibleProperty().setValue(value);
        root.getParent().setVisible(value);
    }

    /**
     * A material that is itself a collection is rejected, and so is one already in some
     * collection, each with its own error. Only a material that passes both checks is added, after
     * which the input is cleared and refocused for the next entry.
     */
    private void setFetchedMaterialInfo(MaterialInfo materialInfo) {
        if (materialInfo.getMaterial().isMaterialCollectionType()) {
            showUnsupportedMaterialTypeError();
            return;
        }

        if (materialInfo.getMaterial().isPartOfMaterialCollection()) {
            showMaterialIsPartOfCollectionError();
            return;
        }

        materialCollectionPresenter.addMaterialToCollection(materialInfo);
        materialNumberSearchBox.getSearchInput().clear();
        materialNumberSearchBox.requestTextFieldFocus();
    }


    @Override
    public void onMaterialCollectionUpdatedSuccessfully(MaterialValidationState materialValidationState) {
        // SUCCESS shows a notification and the two listed rejections show errors. Any other state
        // shows nothing, but focus is restored in every case.
        switch(materialValidationState) {
            case SUCCESS:
                ms.showInformalNotification(Translations.translate("desk.detailedmaterialview.notification.message.materialCollectionUpdatedSuccessfully"));
                break;
            case MATERIAL_ALREADY_PART_OF_COLLECTION:
                showMaterialIsPartOfCollectionError();
                break;
            case COLLECTION_ELEMENT_ADDITION_NOT_ALLOWED:
                showUnsupportedMaterialTypeError();
                break;
            default:
                break;
        }

        applyFocus();
    }

    private void initBindings() {
        materialNumberSearchBox.getSearchInput().materialNumberProperty().bindBidirectional(materialCollectionModel.itemNumberSearchProperty());
        materialCollectionSearchTable.itemsProperty().bind(materialCollectionModel.workingContainedMaterialsProperty());
        // The remove button stays disabled while no table row is selected.
        removeSelectedMaterialButton.disableProperty().bind(Bindings.isNull(materialCollectionSearchTable.getSelectionModel().selectedItemProperty()));

        // One negated binding drives both buttons, so discard and save are enabled together only
        // when the changed flag is true.
        BooleanBinding noUnsavedChanges = Bindings.not(materialCollectionModel.containedMaterialsChangedProperty());
        discardChangesButton.disableProperty().bind(noUnsavedChanges);
        saveChangesButton.disableProperty().bind(noUnsavedChanges);
    }

    private void customizeNodes() {
        // Multiple selection lets a single remove act on several rows at once.
        materialCollectionSearchTable.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        // The placement text is computed from the row's material by the formatter and cannot be
        // edited in the cell.
        materialPlacementColumn.setCellValueFactory(cellData -> new ReadOnlyStringWrapper(placementFormatter.getFormattedPlacement(cellData.getValue().getMaterial())));
    }

    private void showUnsupportedMaterialTypeError() {
        ms.showErrorMessage(Translations.translate("desk.detailedmaterialview.error.caption.unsupportedMaterialType"),
                Translations.translate("desk.detailedmaterialview.error.message.unsupportedMaterialType"));
    }

    /**
     * This reuses the unsupported-type caption but pairs it with a different message.
     */
    private void showMaterialIsPartOfCollectionError() {
        ms.showErrorMessage(Translations.translate("desk.detailedmaterialview.error.caption.unsupportedMaterialType"),
                Translations.translate("desk.detailedmaterialview.error.message.materialBelongsToCollection"));
    }

    /**
     * Checks the items currently in the table, which is bound to the working list, by exact string
     * equality of item numbers.
     */
    private boolean itemAlreadyAdded(String itemNumber) {
        return materialCollectionSearchTable.getItems().stream().anyMatch(materialInfo -> materialInfo.getMaterial().getItemNumber().equals(itemNumber));
    }

    @FXML
    private void onSearchByMaterialItemNumber() {
        String itemNumber = materialNumberSearchBox.getSearchInput().getMaterialNumber();
        performMaterialNumberSearch(itemNumber);
    }

    private void performMaterialNumberSearch(String materialNumber) {
        // Blank input such as "  ", or an item number already in the table, starts no fetch and
        // leaves focus unchanged.
        if (StringUtils.isNotBlank(materialNumber) && !itemAlreadyAdded(materialNumber)) {
            fetchMaterialInfoByItemNumberTask.runWith(Collections.singletonList(materialNumber));
            applyFocus();
        }
    }

    @FXML
    private void onRemoveSelectedMaterial() {
        // The selection model's selected items are passed on only when at least one row is
        // selected.
        List<MaterialInfo> selected = materialCollectionSearchTable.getSelectionModel().getSelectedItems();
        if (selected != null && !selected.isEmpty())
            materialCollectionPresenter.removeMaterialsFromCollection(selected);
    }

    @FXML
    private void onDiscardChanges() {
        // After the presenter discards, a cancel event is fired from the button, so it bubbles up
        // to ancestor nodes that handle MaterialDetailsEvent.
        materialCollectionPresenter.discardChanges();
        discardChangesButton.fireEvent(new MaterialDetailsEvent(MaterialDetailsEvent.CANCEL_MATERIAL_DETAILS));
    }

    @FXML
    private void onSaveChanges() {
        materialCollectionPresenter.saveChanges();
    }

    private void applyFocus() {
        FxUtils.applyFocus(root);
    }
}
