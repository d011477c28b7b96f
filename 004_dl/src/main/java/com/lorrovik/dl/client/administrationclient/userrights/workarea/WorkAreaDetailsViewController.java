/*
 * FXML controller for the work-area details fly-in, implementing the presenter's View by returning
 * properties and lists of its controls. initialize connects the presenter, sets up the auto-task
 * table (single select, checkbox column, sorted by description) and the priority combo-box column,
 * and installs a converter that shows employees by user name. Show and create requests are
 * forwarded to the presenter together with the employee provider's cached data, and the button
 * handlers delegate to the presenter. A priority edit updates the row's entity, re-inserts it and
 * marks it checked.
 */
package com.lorrovik.dl.client.administrationclient.userrights.workarea;

import com.lorrovik.dl.administrationclient.enumerationcellfactory.EnumerationTableColumn;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.EmployeeProvider;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.tasksystem.domain.AutoTaskEntity;
import com.lorrovik.dl.tasksystem.domain.TaskPriority;
import com.lorrovik.dl.tasksystembll.domain.WorkAreaDetailsDTO;
import com.lorrovik.dl.ui.controls.cellfactory.comboboxcellfactory.ComboBoxTableCellChangedEvent;
import com.lorrovik.dl.ui.controls.cellfactory.comboboxcellfactory.ComboBoxTableCellFactory;
import com.lorrovik.dl.ui.controls.converter.EnumConverter;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlDataCheckComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.function.Consumer;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.util.StringConverter;

import jakarta.inject.Inject;

@LoadFxml(value = "/fxml/userrights/WorkAreaDetailsView.fxml")
public class WorkAreaDetailsViewController implements Initializable, FbsComponent<NoTabsFlyInTemplate>, WorkAreaDetailsPresenter.View {

    @FXML
    private NoTabsFlyInTemplate root;

    @FXML
    private Label header;

    @FXML
    private LabelControlTextField name;

    @FXML
    private LabelControlTextArea description;

    @FXML
    private LabelControlDataCheckComboBox<Long> employeeIds;

    @FXML
    private Button delete;

    @FXML
    private Button cancel;

    @FXML
    private Button save;

    @FXML
    private ContentTableDetailsTemplate<AutoTaskEntity> autoTasksTable;

    @FXML
    private EnumerationTableColumn<AutoTaskEntity, ?> descriptionColumn;

    @FXML
    private ComboBoxTableCellFactory<AutoTaskEntity, TaskPriority> autoTaskPriorityCellFactory;

    @Inject
    private WorkAreaDetailsPresenter presenter;

    @Login
    @Inject
    private EmployeeProvider employeeProvider;

    /**
     * Backing list for the auto-task table; the presenter fills it through autoTasks().
     */
    private final ObservableList<AutoTaskEntity> autoTasks = FXCollections.observableArrayList();

    public WorkAreaDetailsViewController() {
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        presenter.initialize(this);
        initializeAutoTaskTable();
        initializeAutoTaskPriorityColumn();
        // Employee choices are Long ids; the converter shows and parses them as user names through
        // the provider.
        employeeIds.getDataCheckCombobox().setConverter(createEmployeeIdConverter());
    }

    @Override
    public NoTabsFlyInTemplate getRoot() {
        return root;
    }

    private void initializeAutoTaskTable() {
        autoTasksTable.getTableView().setIsSingleSelect(true);
        autoTasksTable.getTableView().setIsCheckBoxColumnVisible(true);
        // The table receives the same list the presenter fills through autoTasks().
        autoTasksTable.getTableView().showItems(autoTasks);
        autoTasksTable.getSortOrder().add(descriptionColumn);
    }

    private void initializeAutoTaskPriorityColumn() {
        // No empty choice is offered, so a task's priority cannot be cleared.
        autoTaskPriorityCellFactory.setAddEmptyValue(false);
        autoTaskPriorityCellFactory.setSelectableValues(presenter.getAvailableTaskPriorities());
        autoTaskPriorityCellFactory.setConverter(new EnumConverter<>(TaskPriority.class, new SimpleStringProperty()));
        autoTaskPriorityCellFactory.setOnComboBoxChangedHandler(this::onTaskPriorityComboBoxChanged);
    }

    private void onTaskPriorityComboBoxChanged(
            ComboBoxTableCellChangedEvent<AutoTaskEntity, TaskPriority> changeEvent) {

        AutoTaskEntity autoTask = changeEvent.getTableRowItem();
        TaskPriority newPriority = changeEvent.getNewValue();

        // A null selection or an unchanged priority is ignored.
        if (newPriority != null && newPriority != autoTask.getTaskPriority()) {

            autoTask.setTaskPriority(newPriority);
            // Removing the task and re-adding it at the same index makes the list fire a change so
            // the row redraws. For example, a task at index 2 is removed and put back at 2.
            // indexOf uses equals and finds the first match.
            int index = autoTasks().indexOf(autoTask);

            autoTasks().remove(autoTask);
            autoTasks().add(index, autoTask);

            // The edited row is reselected and marked checked, so the changed priority is stored
            // with the enabled tasks.
            tableView().getSelectionModel().select(index);
            tableView().checkedItems().add(autoTask);
        }
    }

    @Override
    public ValidationBinder<WorkAreaDetailsDTO> initializeWorkAreaDTOValidator() {
        // Bean validation runs on the whole DTO; errors on the work-area name are shown on the
        // name field.
        ValidationBinder<WorkAreaDetailsDTO> validator = new BeanValidator<>(WorkAreaDetailsDTO.class);

        validator.bind(Handlers.defaultErrorHandler(name.getControl()), WorkAreaDetailsDTO::getWorkAreaName);
        return validator;
    }



    void showWorkAreaDetails(WorkAreaDetailsDTO workAreaDTO, Consumer<WorkAreaDetailsDTO> deleteAction, Consumer<WorkAreaDetailsDTO> saveAction) {
        // Employee choices come from the provider's cached data, not a fresh load.
        presenter.showWorkAreaDetails(workAreaDTO, employeeProvider.getCachedData(), deleteAction, saveAction);
    }

    void createWorkArea(Consumer<WorkAreaDetailsDTO> saveAction) {
        presenter.createWorkArea(employeeProvider.getCachedData(), saveAction);
    }


    public void clearHasChangedProperty() {
        presenter.clearHasChangedProperty();
    }

    public boolean isSlidingPaneVisible() {
        return presenter.isSlidingPaneVisible();
    }

    public void closeSlidingPane() {
        presenter.closeSlidingPane();
    }

    @Override
    public StringProperty headerProperty() {
        return header.textProperty();
    }

    @Override
    public StringProperty nameProperty() {
        return name.textProperty();
    }

    @Override
    public StringProperty descriptionProperty() {
        return description.textProperty();
    }

    @Override
    public BooleanProperty deleteButtonVisibleProperty() {
        return delete.visibleProperty();
    }

    @Override
    public BooleanProperty deleteButtonDisableProperty() {
        return delete.disableProperty();
    }

    @Override
    public BooleanProperty cancelButtonDisableProperty() {
        return cancel.disableProperty();
    }

    @Override
    public BooleanProperty saveButtonDisableProperty() {
        return save.disableProperty();
    }

    @Override
    public ObservableList<Long> employeeIds() {
        // All selectable employee ids, as opposed to the checked ones below.
        return employeeIds.getDataCheckCombobox().getItems();
    }

    @Override
    public ObservableList<Long> checkedEmployeeIds() {
        return employeeIds.getCheckModel().getCheckedItems();
    }

    @Override
    public ObservableList<AutoTaskEntity> autoTasks() {
        return autoTasks;
    }

    @Override
    public CheckBoxTableView<AutoTaskEntity> tableView() {
        return autoTasksTable.getTableView();
    }

    @Override
    public FbsComponent<?> getComponent() {
        // The controller itself is the component the presenter shows in the sliding pane.
        return this;
    }

    @FXML
    private void onDelete(ActionEvent event) {
        presenter.onDeleteButtonClicked();
    }

    @FXML
    private void onCancel(ActionEvent event) {
        presenter.onCancelButtonClicked();
    }

    @FXML
    private void onSave(ActionEvent event) {
        presenter.onSaveButtonClicked();
    }

    /**
     * toString maps an id to its user name for display, and fromString maps a name back to an id,
     * both through the employee provider.
     */
    private StringConverter<Long> createEmployeeIdConverter() {
        return new StringConverter<Long>() {
            @Override
            public String toString(Long object) {
                return employeeProvider.getUserName(object);
            }

            @Override
            public Long fromString(String string) {
                return employeeProvider.getUserId(string);
            }
        };
    }
}
