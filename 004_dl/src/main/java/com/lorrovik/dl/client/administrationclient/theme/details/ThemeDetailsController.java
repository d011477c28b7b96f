/*
 * Runs a JavaFX fly-in form for editing one theme entity and its table of placements, acting as
 * the passive view of an injected presenter. On initialize it hands itself to the presenter, fills
 * the placement table and the responsible-branch combo from presenter lists, gives each placement
 * column a combo-box cell factory and routes validator errors to the matching controls. After that
 * the presenter drives the form through the control properties and table helpers exposed here.
 * Button clicks and cell edits come back as presenter calls. Callers open the form through
 * createNewTheme or showThemeDetails, which also only delegate to the presenter.
 */
package com.lorrovik.dl.client.administrationclient.theme.details;

import com.lorrovik.dl.administrationclient.customtable.CustomTableView;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.DepartmentProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.LocationProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.SectionProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.SublocationProvider;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.DepartmentDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.FloatGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.LocationDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;
import com.lorrovik.dl.stockmanagement.domain.SectionDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.SublocationDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.ThemeEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.RemoveIconButton;
import com.lorrovik.dl.ui.controls.cellfactory.comboboxcellfactory.ComboBoxTableCellChangedEvent;
import com.lorrovik.dl.ui.controls.cellfactory.comboboxcellfactory.ComboBoxTableCellFactory;
import com.lorrovik.dl.ui.controls.cellfactory.comboboxcellfactory.ComboBoxTableCellShowingEvent;
import com.lorrovik.dl.ui.controls.header.FlyInHeader;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlCheckBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlPeriodDatePicker;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlFloatGroupComboBox;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;

import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.function.Consumer;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;

import jakarta.inject.Inject;

@LoadFxml("/fxml/theme/ThemeDetailsView.fxml")
public class ThemeDetailsController implements Initializable, FbsComponent<NoTabsFlyInTemplate>, ThemeDetailsPresenter.View {

    /**
     * Returned by getRoot and also wrapped by getComponent, so both hand out the same node.
     */
    @FXML
    private NoTabsFlyInTemplate root;
    @FXML
    private FlyInHeader flyInHeader;

    @FXML
    private LabelControlTextField nameTextField;
    @FXML
    private LabelControlTextField initialsTextField;
    @FXML
    private LabelControlCiceroComboBox<BranchEntity> responsibleBranchComboBox;
    @FXML
    private LabelControlCiceroComboBox<MaterialGroupEntity> materialGroupComboBox;
    @FXML
    private LabelControlFloatGroupComboBox floatGroupComboBox;
    @FXML
    private LabelControlTextArea descriptionTextArea;
    @FXML
    private LabelControlPeriodDatePicker datePeriodDatePicker;

    @FXML
    private LabelControlCheckBox removeAttachmentCheckBox;
    @FXML
    private LabelControlCheckBox recurrentThemeCheckBox;

    /**
     * Its rows are PlacementEntity objects, and the five columns below edit the branch,
     * department, section, location and sublocation of each row through combo-box cells set up in
     * initializePlacementTable.
     */
    @FXML
    private ContentTableDetailsTemplate<PlacementEntity> paticipatingBranchesContentTableDetailsTemplate;
    @FXML
    private TableColumn<PlacementEntity, BranchEntity> branchTableColumn;
    @FXML
    private TableColumn<PlacementEntity, DepartmentDescriptorEntity> departmentTableColumn;
    @FXML
    private TableColumn<PlacementEntity, SectionDescriptorEntity> sectionTableColumn;
    @FXML
    private TableColumn<PlacementEntity, LocationDescriptorEntity> locationTableColumn;
    @FXML
    private TableColumn<PlacementEntity, SublocationDescriptorEntity> sublocationTableColumn;

    /**
     * Its disable state is bound in initialize to the table selection, so it is enabled only while
     * at least one placement row is selected.
     */
    @FXML
    private RemoveIconButton removePlacementButton;
    @FXML
    private Button saveButton;
    @FXML
    private Button cancelButton;
    @FXML
    private Button deleteButton;

    /**
     * Every user action and every data list in this controller goes through this field, which is
     * set by injection before initialize runs.
     */
    @Inject
    private ThemeDetailsPresenterActions presenter;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Runs first, so the presenter already holds this view when the later steps ask it for the
        // branch list, the placement list and the validator.
        presenter.initialize(this);
        initializeThemeEntityValidator();
        initializePlacementTable();
        // The binding compares the count of selected rows with zero: selecting two rows gives 2,
        // which enables the button, and clearing the selection gives 0, which disables it again.
        removePlacementButton.disableProperty().bind(Bindings.equal(Bindings.size(paticipatingBranchesContentTableDetailsTemplate.tableView().getSelectionModel().getSelectedItems()), 0));
        removeAttachmentCheckBox.setLabelTooltip(Translations.translate("administration.theme.details.removeattachment"));
        // This is the same branch list the branch column uses as its starting values, so both draw
        // their choices from one presenter source.
        responsibleBranchComboBox.setItems(presenter.getBranchesList());
    }

    @Override
    public NoTabsFlyInTemplate getRoot() {
        return root;
    }

    /**
     * Items are set before the column factories, and each column factory reads and writes the
     * placement of the row it renders.
     */
    private void initializePlacementTable() {
        placementTableView().showItems(presenter.getPlacementsList());
        initializeBranchColumn();
        initializeDepartmentColumn();
        initializeSectionColumn();
        initializeLocationColumn();
        initializeSublocationColumn();
    }

    /**
     * Unlike the other columns, which take their values from a provider class, this one starts
     * from the presenter's fixed branch list and turns off the empty entry, so a row's branch can
     * be changed but not blanked through the combo.
     */
    private void initializeBranchColumn() {
        ComboBoxTableCellFactory<PlacementEntity, BranchEntity> comboBoxTableCellFactory = new ComboBoxTableCellFactory<>();
        comboBoxTableCellFactory.setAddEmptyValue(false);
        comboBoxTableCellFactory.setSelectableValues(presenter.getBranchesList());
        comboBoxTableCellFactory.setOnComboBoxChangedHandler(comboBoxTableChangedEvent -> {
            // The handler receives a general event type, so it is cast to reach the new value and
            // the row's placement, which are then passed to the presenter.
            ComboBoxTableCellChangedEvent comboBoxTableCellChangedEvent = (ComboBoxTableCellChangedEvent) comboBoxTableChangedEvent;
            BranchEntity newBranchEntity = (BranchEntity) comboBoxTableCellChangedEvent.getNewValue();
            PlacementEntity placementEntity = (PlacementEntity) comboBoxTableCellChangedEvent.getTableRowItem();
            presenter.setNewBranchOnPlacement(placementEntity, newBranchEntity);
        });
        // Restricts the selectable branches to those allowed for the current row
        comboBoxTableCellFactory.setOnComboBoxShowingHandler(showingEvent -> {
            ComboBoxTableCellShowingEvent comboBoxTableShowingEvent = (ComboBoxTableCellShowingEvent) showingEvent;
            // The row's current branch is passed in, and the presenter's answer replaces the
            // offered items each time the list opens, so the set can differ from row to row.
            List<BranchEntity> allowedBranches = presenter.getAllowedBranches((BranchEntity) comboBoxTableShowingEvent.getSelectedValue());
            comboBoxTableShowingEvent.setNewSelectableItems(allowedBranches);
        });
        branchTableColumn.setCellFactory(comboBoxTableCellFactory);
    }

    /**
     * Values come from DepartmentProvider rather than a fixed list, and setAddEmptyValue is not
     * called here, so the factory's own default decides whether an empty entry is offered.
     */
    private void initializeDepartmentColumn() {
        ComboBoxTableCellFactory<PlacementEntity, DepartmentDescriptorEntity> comboBoxTableCellFactory = new ComboBoxTableCellFactory<>();
        comboBoxTableCellFactory.setDataSource(DepartmentProvider.class);
        comboBoxTableCellFactory.setOnComboBoxChangedHandler(comboBoxTableChangedEvent -> {
            ComboBoxTableCellChangedEvent comboBoxTableCellChangedEvent = (ComboBoxTableCellChangedEvent) comboBoxTableChangedEvent;
            DepartmentDescriptorEntity newDepartmentDescriptorEntity = (DepartmentDescriptorEntity) comboBoxTableCellChangedEvent.getNewValue();
            PlacementEntity placementEntity = (PlacementEntity) comboBoxTableCellChangedEvent.getTableRowItem();
            // The change is passed to the presenter together with the edited row's placement, and
            // this controller does not update the entity itself.
            presenter.setNewDepartmentOnPlacement(placementEntity, newDepartmentDescriptorEntity);
        });
        departmentTableColumn.setCellFactory(comboBoxTableCellFactory);
    }

    /**
     * Same pattern as the department column, with values from SectionProvider and changes passed
     * to presenter.setNewSectionOnPlacement.
     */
    private void initializeSectionColumn() {
        ComboBoxTableCellFactory<PlacementEntity, SectionDescriptorEntity> comboBoxTableCellFactory = new ComboBoxTableCellFactory<>();
        comboBoxTableCellFactory.setDataSource(SectionProvider.class);
        comboBoxTableCellFactory.setOnComboBoxChangedHandler(comboBoxTableChangedEvent -> {
            ComboBoxTableCellChangedEvent comboBoxTableCellChangedEvent = (ComboBoxTableCellChangedEvent) comboBoxTableChangedEvent;
            SectionDescriptorEntity newSectionDescriptorEntity = (SectionDescriptorEntity) comboBoxTableCellChangedEvent.getNewValue();
            PlacementEntity placementEntity = (PlacementEntity) comboBoxTableCellChangedEvent.getTableRowItem();
            presenter.setNewSectionOnPlacement(placementEntity, newSectionDescriptorEntity);
        });
        sectionTableColumn.setCellFactory(comboBoxTableCellFactory);
    }

    /**
     * Same pattern as the department column, with values from LocationProvider and changes passed
     * to presenter.setNewLocationOnPlacement.
     */
    private void initializeLocationColumn() {
        ComboBoxTableCellFactory<PlacementEntity, LocationDescriptorEntity> comboBoxTableCellFactory = new ComboBoxTableCellFactory<>();
        comboBoxTableCellFactory.setDataSource(LocationProvider.class);
        comboBoxTableCellFactory.setOnComboBoxChangedHandler(comboBoxTableChangedEvent -> {
            ComboBoxTableCellChangedEvent comboBoxTableCellChangedEvent = (ComboBoxTableCellChangedEvent) comboBoxTableChangedEvent;
            LocationDescriptorEntity newLocationDescriptorEntity = (LocationDescriptorEntity) comboBoxTableCellChangedEvent.getNewValue();
            PlacementEntity placementEntity = (PlacementEntity) comboBoxTableCellChangedEvent.getTableRowItem();
            presenter.setNewLocationOnPlacement(placementEntity, newLocationDescriptorEntity);
        });
        locationTableColumn.setCellFactory(comboBoxTableCellFactory);
    }

    /**
     * Same pattern as the department column, with values from SublocationProvider and changes
     * passed to presenter.setNewSublocationOnPlacement.
     */
    private void initializeSublocationColumn() {
        ComboBoxTableCellFactory<PlacementEntity, SublocationDescriptorEntity> comboBoxTableCellFactory = new ComboBoxTableCellFactory<>();
        comboBoxTableCellFactory.setDataSource(SublocationProvider.class);
        comboBoxTableCellFactory.setOnComboBoxChangedHandler(comboBoxTableChangedEvent -> {
            ComboBoxTableCellChangedEvent comboBoxTableCellChangedEvent = (ComboBoxTableCellChangedEvent) comboBoxTableChangedEvent;
            SublocationDescriptorEntity newSublocationDescriptorEntity = (SublocationDescriptorEntity) comboBoxTableCellChangedEvent.getNewValue();
            PlacementEntity placementEntity = (PlacementEntity) comboBoxTableCellChangedEvent.getTableRowItem();
            presenter.setNewSublocationOnPlacement(placementEntity, newSublocationDescriptorEntity);
        });
        sublocationTableColumn.setCellFactory(comboBoxTableCellFactory);
    }

    /**
     * Returns a lambda that stands for the component and gives back root, rather than returning
     * this controller.
     */
    @Override
    public FbsComponent getComponent() {
        return () -> root;
    }

    @Override
    public StringProperty headerTitleStringProperty() {
        return flyInHeader.titleTextProperty();
    }

    /**
     * This and the following accessors return the controls' own property objects, so whatever the
     * presenter writes to or binds on them shows on screen.
     */
    @Override
    public StringProperty nameTextFieldStringProperty() {
        return nameTextField.textProperty();
    }

    @Override
    public StringProperty initialsTextFieldStringProperty() {
        return initialsTextField.textProperty();
    }

    @Override
    public ObjectProperty<BranchEntity> responsibleBranchComboBoxValueProperty() {
        return responsibleBranchComboBox.valueProperty();
    }

    @Override
    public ObjectProperty<MaterialGroupEntity> materialGroupComboBoxValueProperty() {
        return materialGroupComboBox.valueProperty();
    }

    @Override
    public StringProperty descriptionTextAreaStringProperty() {
        return descriptionTextArea.textProperty();
    }

    /**
     * From and to dates both come from the same period date picker, one property each.
     */
    @Override
    public ObjectProperty<LocalDate> fromDateValueProperty() {
        return datePeriodDatePicker.fromDateValueProperty();
    }

    @Override
    public ObjectProperty<LocalDate> toDateValueProperty() {
        return datePeriodDatePicker.toDateValueProperty();
    }

    @Override
    public BooleanProperty removeAttachmentCheckBoxSelectedProperty() {
        return removeAttachmentCheckBox.selectedProperty();
    }

    @Override
    public BooleanProperty recurrentThemeCheckBoxSelectedProperty() {
        return recurrentThemeCheckBox.selectedProperty();
    }

    /**
     * The save, delete and cancel buttons expose their disable state, and delete also its
     * visibility, so the presenter decides when each can be used.
     */
    @Override
    public BooleanProperty saveButtonDisableProperty() {
        return saveButton.disableProperty();
    }

    @Override
    public BooleanProperty deleteButtonDisableProperty() {
        return deleteButton.disableProperty();
    }

    @Override
    public BooleanProperty cancelButtonDisableProperty() {
        return cancelButton.disableProperty();
    }

    @Override
    public BooleanProperty deleteButtonVisibleProperty() {
        return deleteButton.visibleProperty();
    }

    /**
     * The scroll and selection helpers work on the live table, so the presenter can move to a
     * placement it has just added or changed.
     */
    @Override
    public void placementTableScrollToTop() {
        placementTableView().scrollToTop();
    }

    @Override
    public void placementTableScrollToItem(PlacementEntity placementEntity) {
        placementTableView().scrollTo(placementEntity);
    }

    @Override
    public PlacementEntity getSelectedPlacementEntity() {
        return placementTableView().getSelectionModel().getSelectedItem();
    }

    @Override
    public void setSelectedPlacementEntity(PlacementEntity placementEntity) {
        // Finds the row with indexOf, which compares by equals. With items [A, B, C], passing B
        // gives index 1, and clearAndSelect then leaves row 1 as the only selected row.
        int indexSelectedPlacement = placementTableView().getItems().indexOf(placementEntity);
        placementTableView().getSelectionModel().clearAndSelect(indexSelectedPlacement);
    }

    @Override
    public void clearPlacementSelection() {
        placementTableView().getSelectionModel().clearSelection();
    }

    @Override
    public ObjectProperty<FloatGroupEntity> selectedFloatGroupProperty() {
        return floatGroupComboBox.valueProperty();
    }

    /**
     * Returns the combo's own item list, not a snapshot, so the presenter can read or fill the
     * material groups shown.
     */
    @Override
    public List<MaterialGroupEntity> getMaterialGroups() {
        return materialGroupComboBox.getItems();
    }

    /**
     * Returns the float-group combo's own item list, in the same way as getMaterialGroups.
     */
    @Override
    public List<FloatGroupEntity> getFloatGroups() {
        return floatGroupComboBox.getItems();
    }

    /**
     * Shared by the table helpers above, so they all work on the same table view inside the
     * template.
     */
    private CustomTableView<PlacementEntity> placementTableView() {
        return paticipatingBranchesContentTableDetailsTemplate.getTableView();
    }

    /**
     * The public methods from here on are used by whatever hosts this form. Each one only forwards
     * to the presenter and keeps no state here.
     */
    public boolean isSlidingPaneVisible() {
        return presenter.isSlidingPaneVisible();
    }

    /**
     * The entity and the save callback are handed to the presenter as given, and this controller
     * never calls saveAction itself.
     */
    public void createNewTheme(ThemeEntity themeEntity, Consumer<ThemeEntity> saveAction) {
        presenter.createNewTheme(themeEntity, saveAction);
    }

    /**
     * Both callbacks go to the presenter with the entity, so whatever runs on delete or save is
     * decided by the caller and triggered from the presenter.
     */
    public void showThemeDetails(ThemeEntity themeEntity, Consumer<ThemeEntity> deleteAction, Consumer<ThemeEntity> saveAction) {
        presenter.showThemeDetails(themeEntity, deleteAction, saveAction);
    }

    public void clearHasChangedProperty() {
        presenter.clearHasChangedProperty();
    }

    /**
     * Wired from the FXML view, and each click handler below forwards to the matching presenter
     * method with no checks here.
     */
    @FXML
    public void onSaveButton() {
        presenter.onSaveButtonClicked();
    }

    @FXML
    public void onCancelButton() {
        presenter.onCancelButtonClicked();
    }

    @FXML
    public void onDeleteButton() {
        presenter.onDeleteButtonClicked();
    }

    @FXML
    public void removePlacementButtonClicked() {
        // The selected rows are copied into a new list, so later changes to the live selection,
        // such as those caused by removing these rows, do not alter the list the presenter is
        // working on.
        presenter.onRemoveBranchButtonClicked(new ArrayList<>(paticipatingBranchesContentTableDetailsTemplate.tableView().getSelectionModel().getSelectedItems()));
    }

    @FXML
    public void addPlacementButtonClicked() {
        // Adding a placement goes only through the presenter, which owns the placement list shown
        // in the table.
        presenter.onAddPlacementButtonClicked();
    }

    public void closeSlidingPane() {
        presenter.closeSlidingPane();
    }

    /**
     * Each bind pairs a control's error handler with the theme accessor whose errors should appear
     * on that control. The combo boxes supply their own handlers, and the other controls use the
     * default handler on their inner control. The calls chain on the value each bind returns.
     */
    private void initializeThemeEntityValidator() {
        presenter.getThemeEntityValidator()
                .bind(Handlers.defaultErrorHandler(nameTextField.getControl()), ThemeEntity::getName)
                .bind(Handlers.defaultErrorHandler(initialsTextField.getControl()), ThemeEntity::getResponsible)
                .bind(responsibleBranchComboBox.getErrorHandler(), ThemeEntity::getResponsibleBranch)
                .bind(materialGroupComboBox.getErrorHandler(), ThemeEntity::getMaterialGroupId)
                .bind(Handlers.defaultErrorHandler(descriptionTextArea.getControl()), ThemeEntity::getDescription)
                .bind(Handlers.defaultErrorHandler(datePeriodDatePicker.getControl().getFromControl()), themeEntity -> {
                    // The accessors' results are not used; the lambda names which entity values
                    // this field reports on. Besides the from date, it includes the from/to check
                    // and the recurrent-date check, so range errors also show here.
                    themeEntity.getFromDate();
                    themeEntity.isToFromDateValid();
                    themeEntity.isRecurrentDatesValid();
                })
                .bind(Handlers.defaultErrorHandler(datePeriodDatePicker.getControl().getToControl()), themeEntity -> {
                    // Names the same from/to and recurrent-date checks as the from-date binding,
                    // so an invalid range is flagged on both date fields, not just one.
                    themeEntity.getToDate();
                    themeEntity.isToFromDateValid();
                    themeEntity.isRecurrentDatesValid();
                })
                .bind(Handlers.defaultErrorHandler(removeAttachmentCheckBox.getControl()), ThemeEntity::isRemoveRelationOnCheckin)
                .bind(Handlers.defaultErrorHandler(recurrentThemeCheckBox.getControl()), ThemeEntity::isRecurrent);
    }
}
