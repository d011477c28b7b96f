/*
 * Lists a subscription's placements in a single-selection table and edits the selected one through
 * combo boxes for branch, department, section, location and sublocation. edit asks the presenter
 * to fetch placements, and showPlacements is the View callback that fills the table. Selecting a
 * row builds a Mapper that links the combo boxes to that row's placement entity and drives the
 * unsavedChanges flag. That flag enables the save button and is read by the enclosing fly-in. Save
 * hands the selected DTO to the presenter, and leaving the tab rolls back pending edits.
 */
package com.lorrovik.dl.client.administrationclient.subscription.controller;

import com.lorrovik.dl.administrationclient.customtable.TableViewItemChangedEvent;
import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.client.administrationclient.subscription.presenter.SubscriptionPlacementPresenter;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionPlacementDTO;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlPlacementHierarchicalControl;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyStringWrapper;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ObservableBooleanValue;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableColumn;

import jakarta.inject.Inject;

public class SubscriptionPlacementController
        implements Initializable,
        SubscriptionPlacementPresenter.View,
        FbsComponent<ContentTableDetailsTemplate<SubscriptionPlacementDTO>> {

    @FXML
    private ContentTableDetailsTemplate<SubscriptionPlacementDTO> root;
    @FXML
    private
    TableColumn<SubscriptionPlacementDTO, String> noColumn;
    @FXML
    private
    TableColumn<SubscriptionPlacementDTO, String> editionColumn;
    @FXML
    private
    TableColumn<SubscriptionPlacementDTO, String> branchColumn;
    @FXML
    private
    TableColumn<SubscriptionPlacementDTO, String> departmentColumn;
    @FXML
    private
    TableColumn<SubscriptionPlacementDTO, String> sectionColumn;
    @FXML
    private
    TableColumn<SubscriptionPlacementDTO, String> locationColumn;
    @FXML
    private
    TableColumn<SubscriptionPlacementDTO, String> sublocationColumn;
    @FXML
    private LabelControlPlacementHierarchicalControl placementHierarchicalControl;
    @FXML
    private Button cancelButton;
    @FXML
    private Button saveButton;
    @Inject
    SlidingPane slidingPane;
    @Inject
    private SubscriptionPlacementPresenter presenter;
    @Inject
    private MessageService messageService;
    /**
     * Bean validator for SubscriptionPlacementDTO. It is created once in initialize and attached
     * to each mapper built later.
     */
    private ValidationBinder<SubscriptionPlacementDTO> validator;
    private Mapper<SubscriptionPlacementDTO> mapper;
    /**
     * False until the first row is selected. After that it is bound to the current mapper's
     * hasChangedProperty and changes only through that binding.
     */
    private final BooleanProperty unsavedChanges = new SimpleBooleanProperty(false);
    /**
     * Row currently being edited. The mapper writes into its placement entity, and save sends this
     * object to the presenter.
     */
    private SubscriptionPlacementDTO subscriptionPlacementDTO;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Single selection matches the one-DTO details form. The details area is shown only while
        // a row is selected.
        root
                .getTableView()
                .getSelectionModel()
                .setSelectionMode(SelectionMode.SINGLE);
        root
                .showDetailsProperty()
                .bind(
                        root
                                .getTableView()
                                .getSelectionModel()
                                .selectedItemProperty()
                                .isNotNull());

        // The validator must exist before any row can be selected, because initializeMapper hands
        // it to each new mapper. The presenter is initialized last, once columns and bindings are
        // ready.
        initializeValidator();
        initializeColumns();
        this.presenter.initialize(this);
    }

    private void initializeColumns() {
        // Each factory reads getPlacementEntity() without a check, and the branch column also
        // reads the branch without one, so each row needs a placement entity with a branch.
        // Department and the lower levels may be null; the cell is then left empty.
        noColumn.setCellValueFactory(
                cellData ->
                        new ReadOnlyStringWrapper(
                                String.valueOf(cellData.getValue().getIndexNum())));
        // The key is built from the edition enum constant's name: a constant named X reads the key
        // ending in "edition.X". Each constant therefore needs a matching translation entry.
        editionColumn.setCellValueFactory(
                cellData ->
                        new ReadOnlyStringWrapper(
                                Translations.translate(
                                        "materialacquisition.subscription.flyin.placement.edition."
                                                + cellData.getValue().getEdition().name())));
        branchColumn.setCellValueFactory(
                cellData ->
                        new ReadOnlyStringWrapper(
                                cellData.getValue().getPlacementEntity().getBranch().getName()));
        departmentColumn.setCellValueFactory(
                cellData ->
                        new ReadOnlyStringWrapper(
                                cellData.getValue().getPlacementEntity().getDepartment() != null
                                        ? cellData.getValue().getPlacementEntity().getDepartment().getName()
                                        : null));
        sectionColumn.setCellValueFactory(
                cellData ->
                        new ReadOnlyStringWrapper(
                                cellData.getValue().getPlacementEntity().getSection() != null
                                        ? cellData.getValue().getPlacementEntity().getSection().getName()
                                        : null));
        locationColumn.setCellValueFactory(
                cellData ->
                        new ReadOnlyStringWrapper(
                                cellData.getValue().getPlacementEntity().getLocation() != null
                                        ? cellData.getValue().getPlacementEntity().getLocation().getName()
                                        : null));
        sublocationColumn.setCellValueFactory(
                cellData ->
                        new ReadOnlyStringWrapper(
                                cellData.getValue().getPlacementEntity().getSublocation() != null
                                        ? cellData.getValue().getPlacementEntity().getSublocation().getName()
                                        : null));
    }

    private void hideSlidingPane() {
        slidingPane.tryHide();
    }

    private void initializeValidator() {
        validator = new BeanValidator<>(SubscriptionPlacementDTO.class);
        validator.bind(
                placementHierarchicalControl
                        .getControl()
                        .getBranchComboBox()
                        .getErrorHandler(),
                value -> {
                    if (subscriptionPlacementDTO != null && subscriptionPlacementDTO.getPlacementEntity() != null) {
                        subscriptionPlacementDTO.getPlacementEntity().getBranch();
                    }
                });
    }

    /**
     * Called again for each selected row; the previous mapper's unsaved edits are rolled back and
     * its listeners detached first, otherwise the combo boxes would keep writing into the row
     * chosen before.
     */
    private void initializeMapper() {
        if (this.mapper != null) {
            this.mapper.rollback();
            this.mapper.detachAllChangeListeners();
        }

        // The method references below capture the placement entity object present at this moment.
        // The mapper keeps writing to that object even if the DTO is later given a different
        // entity.
        this.mapper = new Mapper<>(subscriptionPlacementDTO);
        // bind replaces the binding to the previous mapper, so the flag follows the latest mapper
        // only.
        unsavedChanges.bind(this.mapper.hasChangedProperty());
        this.mapper.setValidator(validator);
        // Each change call pairs one level's combo box value with the same level's setter and
        // getter on the entity.
        this.mapper.change(
                placementHierarchicalControl
                        .getControl()
                        .getBranchComboBox()
                        .valueProperty(),
                subscriptionPlacementDTO.getPlacementEntity()::setBranch,
                subscriptionPlacementDTO.getPlacementEntity()::getBranch);
        this.mapper.change(
                placementHierarchicalControl
                        .getControl()
                        .getDepartmentComboBox()
                        .valueProperty(),
                subscriptionPlacementDTO.getPlacementEntity()::setDepartment,
                subscriptionPlacementDTO.getPlacementEntity()::getDepartment);
        this.mapper.change(
                placementHierarchicalControl
                        .getControl()
                        .getSectionComboBox()
                        .valueProperty(),
                subscriptionPlacementDTO.getPlacementEntity()::setSection,
                subscriptionPlacementDTO.getPlacementEntity()::getSection);
        this.mapper.change(
                placementHierarchicalControl
                        .getControl()
                        .getLocationComboBox()
                        .valueProperty(),
                subscriptionPlacementDTO.getPlacementEntity()::setLocation,
                subscriptionPlacementDTO.getPlacementEntity()::getLocation);
        this.mapper.change(
                placementHierarchicalControl
                        .getControl()
                        .getSublocationComboBox()
                        .valueProperty(),
                subscriptionPlacementDTO.getPlacementEntity()::setSublocation,
                subscriptionPlacementDTO.getPlacementEntity()::getSublocation);
    }

    private void bindValidatorToSaveButton() {
        // Save is enabled only while the current mapper reports changes. Rebinding on each
        // selection simply replaces the earlier binding.
        saveButton.disableProperty().bind(unsavedChanges.not());
    }

    @FXML
    public void onNavigateFromTab() {
        // Clearing the selection also hides the details area through the showDetails binding. The
        // rollback then drops unsaved edits on the last selected row.
        root.tableView().getSelectionModel().clearSelection();
        if (mapper != null) {
            mapper.rollback();
        }
    }

    public void onSaveButtonPressed(ActionEvent actionEvent) {
        // Sends the selected row's DTO, which already holds the edits the mapper wrote into it.
        // The button stays disabled until a change exists.
        presenter.updatePlacement(subscriptionPlacementDTO);
    }

    public void onCancelButtonPressed(ActionEvent actionEvent) {
        // Only asks the sliding pane to hide; edits held by the mapper are not rolled back here.
        hideSlidingPane();
    }

    @Override
    public void showPlacements(ObservableList<SubscriptionPlacementDTO> list) {
        // Clearing the selection after the reload hides the details form. Clearing the mapper's
        // change flag disables save again and drops the fly-in's edited state.
        root.tableView().showItems(list);
        root.tableView().getSelectionModel().clearSelection();
        if (mapper != null) {
            mapper.clearHasChangedProperty();
        }
    }

    /**
     * Typed as a read-only value so the enclosing fly-in can observe it and OR it with the details
     * editor's flag.
     */
    public ObservableBooleanValue unsavedChangesProperty() {
        return unsavedChanges;
    }

    public void edit(Long subscriptionId) {
        // When the fly-in creates a subscription it passes null here, and the presenter decides
        // what to fetch for it.
        this.presenter.fetchPlacements(subscriptionId);
    }

    @FXML
    public void onRowSelected(TableViewItemChangedEvent<SubscriptionPlacementDTO> event) {
        // The item is null when the selection is cleared; the earlier mapper and bindings then
        // stay in place.
        this.subscriptionPlacementDTO = event.getItemChanged();
        if (this.subscriptionPlacementDTO != null) {
            initializeMapper();
            bindValidatorToSaveButton();
        }
    }

    @Override
    public void showUpdatedNotification(SubscriptionPlacementDTO dto) {
        // Stores the presenter's DTO so the next save sends it. The mapper is not rebuilt here, so
        // the combo boxes stay linked to the entity captured at selection.
        this.subscriptionPlacementDTO = dto;
        String message =
                Translations.translate(
                        "materialacquisition.subscription.flyin.placement.message.updated");
        messageService.showInformalNotification(message);
    }

    @Override
    public ContentTableDetailsTemplate<SubscriptionPlacementDTO> getRoot() {
        return this.root;
    }
}
