/*
 * Drives a task search screen: filter controls for responsible employee, states, branches,
 * deadline and work areas are read by the presenter through the View accessors, and results come
 * back through addSearchResults into a single backing list. Rows can be edited in place through
 * combo-box cells for responsible employee, priority and state; each real change selects the row,
 * mutates the task entity and sends it to the presenter for update. It also offers delete of the
 * selected row, task creation, and print or export of the table through a search-output presenter.
 * initialize wires the presenter first, then binds the controls, checks default states and runs an
 * initial search.
 */
package com.lorrovik.dl.client.administrationclient.tasksystem;

import com.lorrovik.dl.administrationclient.checkcombobox.CheckComboBox;
import com.lorrovik.dl.administrationclient.checkcombobox.IndexedCheckModel;
import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.EmployeeProvider;
import com.lorrovik.dl.client.administrationclient.models.ModelBuilder;
import com.lorrovik.dl.client.administrationclient.print.SearchOutputPresenter;
import com.lorrovik.dl.security.api.EmployeeInfo;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.tasksystem.domain.TaskEntity;
import com.lorrovik.dl.tasksystem.domain.TaskPriority;
import com.lorrovik.dl.tasksystem.domain.TaskState;
import com.lorrovik.dl.tasksystem.domain.WorkAreaEntity;
import com.lorrovik.dl.template.model.DefaultSearchOutputModel;
import com.lorrovik.dl.template.model.SearchOutputModel;
import com.lorrovik.dl.template.model.TableViewModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.TabOrder;
import com.lorrovik.dl.ui.controls.buttons.RemoveIconButton;
import com.lorrovik.dl.ui.controls.buttons.SearchButton;
import com.lorrovik.dl.ui.controls.cellfactory.comboboxcellfactory.ComboBoxTableCellFactory;
import com.lorrovik.dl.ui.controls.cellfactory.comboboxcellfactory.ComboBoxTableCellHidingEvent;
import com.lorrovik.dl.ui.controls.converter.EnumConverter;
import com.lorrovik.dl.ui.controls.menu.PrintExportControl;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlBranchCheckComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlDatePicker;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlEnumCheckComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlEmployeeCheckComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlWorkAreaCheckComboBox;
import com.lorrovik.dl.util.NullComparator;

import jakarta.inject.Inject;

import java.net.URL;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TableColumn;

public class TaskController implements Initializable, TaskPresenter.View {

    @FXML
    private ContentTableDetailsTemplate<TaskTableWrapper> resultsTableTemplate;

    @FXML
    private LabelControlEmployeeCheckComboBox responsibleEmployee;

    @FXML
    private LabelControlEnumCheckComboBox<TaskState> taskState;

    @FXML
    private LabelControlBranchCheckComboBox branches;

    @FXML
    private LabelControlDatePicker deadline;

    @FXML
    private LabelControlWorkAreaCheckComboBox workAreas;

    @FXML
    private ContentColumnTemplate contentColumnTemplate;

    @FXML
    private TableColumn<TaskTableWrapper, LocalDate> deadlineColumn;

    @FXML
    private TableColumn<TaskTableWrapper, EmployeeInfo> responsibleEmployeeTableColumn;

    @FXML
    private TableColumn<TaskTableWrapper, TaskPriority> priorityColumn;

    @FXML
    private TableColumn<TaskTableWrapper, TaskState> stateColumn;

    @FXML
    private SearchButton searchButton;

    /**
     * Injected rather than FXML-bound; the presenter reaches it through getTaskDetails.
     */
    @Inject
    private TaskDetailsController taskDetailsController;

    @FXML
    private RemoveIconButton removeIconButton;

    @FXML
    private PrintExportControl printExportControl;

    @Inject
    private TaskPresenter presenter;

    @Inject
    private SearchOutputPresenter searchOutputPresenter;

    /**
     * Backing list for the results table; cleared before every search and replaced in full by
     * addSearchResults.
     */
    private final ObservableList<TaskTableWrapper> tasks = FXCollections.observableArrayList();

    /**
     * Prefix strings made from the enum class name plus a dot, handed to the EnumConverter of the
     * state and priority cells; static, so shared by every controller instance.
     */
    private static final StringProperty TASK_STATE_PROPERTY_PATH = new SimpleStringProperty(TaskState.class.getName() + ".");
    private static final StringProperty TASK_PRIORITY_PROPERTY_PATH = new SimpleStringProperty(TaskPriority.class.getName() + ".");

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The presenter receives this view before searchWithCriteria below, which reads the
        // filters and delivers results back through it.
        presenter.initialize(this);
        disableSearchButton();
        initializeTableColumns();
        // Default states are checked before the first search, so the initial searchWithCriteria
        // call runs with open and in-progress states checked.
        selectDefaultTaskStates();
        // Print and export later call getSearchResultModel through this supplier to build their
        // output.
        searchOutputPresenter.initialize(this::getSearchResultModel);
        // Remove stays disabled while no row is selected, which keeps onRemoveButtonPressed from
        // being triggered by the button with a null selection.
        removeIconButton.disableProperty().bind(resultsTableTemplate.tableView().getSelectionModel().selectedItemProperty().isNull());
        presenter.searchWithCriteria();
        TabOrder.setTabTo(resultsTableTemplate.tableView(), removeIconButton);
    }

    @Override
    public ObjectProperty<EmployeeInfo> selectedResponsibleEmployee() {
        return responsibleEmployee.selectedItemProperty();
    }

    @Override
    public ObservableList<TaskState> selectedTaskStatus() {
        return taskState.getControl().getCheckModel().getCheckedItems();
    }

    @Override
    public ObservableList<BranchEntity> selectedBranches() {
        return branches.getCheckModel().getCheckedItems();
    }

    @Override
    public ObjectProperty<LocalDate> selectedDeadline() {
        return deadline.getControl().valueProperty();
    }

    @Override
    public void addSearchResults(List<TaskEntity> results) {
        // Each entity is wrapped in a new TaskTableWrapper and the whole list replaced at once;
        // the table then scrolls back to its first row and first column.
        tasks.setAll(results.stream().map(TaskTableWrapper::new).collect(Collectors.toList()));
        CheckBoxTableView<TaskTableWrapper> taskTableView = getTaskTableView();
        taskTableView.scrollToTop();
        taskTableView.scrollToColumnIndex(0);
    }

    @Override
    public List<WorkAreaEntity> getCheckedWorkAreas() {
        return workAreas.getCheckModel().getCheckedItems();
    }

    @Override
    public List<WorkAreaEntity> getWorkAreas() {
        // Returns every work area offered in the combo box, whereas getCheckedWorkAreas returns
        // only the checked ones.
        return workAreas.getDataCheckCombobox().getItems();
    }

    @Override
    public IndexedCheckModel<WorkAreaEntity> workAreaIndexedCheckModel() {
        return workAreas.getCheckModel();
    }

    @Override
    public CheckBoxTableView<TaskTableWrapper> getTaskTableView() {
        return resultsTableTemplate.getTableView();
    }

    @Override
    public ObservableList<TaskTableWrapper> getTasks() {
        return tasks;
    }

    @Override
    public TaskDetailsController getTaskDetails() {
        return taskDetailsController;
    }

    @Override
    public void setCustomPagination(int size) {
        // The result count is passed as an argument to the translated pagination label text.
        resultsTableTemplate.setCustomPaginationInformationLabel(Translations.translate("task.pagination.label", size));
    }

    private SearchOutputModel getSearchResultModel() {
        TableViewModel model = ModelBuilder.buildFromTableView(resultsTableTemplate.tableView());
        // Built anew on each print or export request from the headers and rows the table holds at
        // that moment.
        return new DefaultSearchOutputModel(getPrintTitle(), contentColumnTemplate, model.getHeaders(), model.getRows());
    }

    @FXML
    private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<TaskTableWrapper> event) {
        presenter.onTableItemForSlidingPaneChanged(event);
    }

    @FXML
    private void onSearchTasks() {
        // Old results are dropped before the presenter searches with the current filters; new rows
        // arrive through addSearchResults.
        tasks.clear();
        presenter.searchWithCriteria();
    }

    @FXML
    public void onReset() {
        // Filters go back to defaults before the search, so it runs with no branches, deadline or
        // work areas, open and in-progress states, and the default employee.
        resetToDefaultFields();
        tasks.clear();
        presenter.searchWithCriteria();
    }

    @FXML
    public void onRemoveButtonPressed() {
        // Deletes the TaskEntity inside the selected wrapper; the button's disable binding keeps
        // this from running with no selection when triggered from the button.
        presenter.deleteTask(resultsTableTemplate.tableView().getSelectionModel().getSelectedItem().getTaskEntity());
    }

    @FXML
    private void printList() {
        // Print and each export format go through searchOutputPresenter, which pulls its model
        // from the supplier registered in initialize.
        searchOutputPresenter.print();
    }

    @FXML
    private void saveListAsHTML() {
        searchOutputPresenter.exportAsHTML();
    }

    @FXML
    private void saveListAsCSV() {
        searchOutputPresenter.exportAsCSV();
    }

    @FXML
    private void saveListAsXML() {
        searchOutputPresenter.exportAsXML();
    }

    private void initializeTableColumns() {
        // Single selection means the selection the remove button acts on is one row.
        resultsTableTemplate.tableView().setIsSingleSelect(true);
        initializeResponsibleColumn();
        initializePriorityColumn();
        initializeStateColumn();
        initializeDeadlineComparator();
        // The items are shown only after the cell factories and the deadline comparator are in
        // place.
        resultsTableTemplate.getTableView().showItems(tasks);
    }

    @FXML
    public void onCheckUserWorkAreas() {
        presenter.checkUserWorkAreas();
    }

    private void disableSearchButton() {
        // The button is disabled only while every filter is empty: no employee, no checked state,
        // branch or work area, and no deadline. Example: with only a deadline chosen, the
        // and-chain is false and the button enables.
        searchButton.disableProperty()
                .bind(responsibleEmployee.selectedItemProperty().isNull()
                        .and(Bindings.equal(0, Bindings.size(taskState.getControl().getCheckModel().getCheckedItems())))
                        .and(Bindings.equal(0, Bindings.size(branches.getCheckModel().getCheckedItems())))
                        .and(deadline.getControl().valueProperty().isNull())
                        .and(Bindings.equal(0, Bindings.size(workAreas.getCheckModel().getCheckedItems()))));
    }

    private void resetToDefaultFields() {
        branches.getCheckModel().getCheckedItems().clear();
        deadline.getControl().setValue(null);
        workAreas.getCheckModel().getCheckedItems().clear();
        selectDefaultTaskStates();
        responsibleEmployee.selectDefaultEmployee();
    }

    private void selectDefaultTaskStates() {
        // Only open and in-progress task states are checked by default
        taskState.getControl().getItems().forEach(ts -> {
            // Every other state is explicitly unchecked, so calling this after the user changed
            // checks resets them instead of adding to them.
            if (ts == TaskState.OPEN || ts == TaskState.IN_PROGRESS) {
                taskState.getControl().getCheckModel().check(ts);
            } else {
                taskState.getControl().getCheckModel().clearCheck(ts);
            }
        });
    }


    private void initializeResponsibleColumn() {
        ComboBoxTableCellFactory<TaskTableWrapper, EmployeeInfo> comboBoxTableCellFactory = new ComboBoxTableCellFactory<>();
        comboBoxTableCellFactory.setDataSource(EmployeeProvider.class);
        // Runs when a cell's combo box closes; choosing no employee maps to a null id, which
        // clears the responsible employee.
        comboBoxTableCellFactory.setOnComboBoxHidingHandler(hidingEvent -> {
            ComboBoxTableCellHidingEvent<TaskTableWrapper, EmployeeInfo> comboBoxTableCellChangedEvent = hidingEvent;
            Long newEmployeeInfoId = comboBoxTableCellChangedEvent.getSelectedValue() == null ? null : comboBoxTableCellChangedEvent.getSelectedValue().getId();
            TaskTableWrapper wrapper = comboBoxTableCellChangedEvent.getTableRowItem();
            TaskEntity taskEntity = wrapper.getTaskEntity();

            // Objects.equals handles null on either side, so closing the combo without a change,
            // including null to null, sends no update.
            if (!Objects.equals(newEmployeeInfoId, taskEntity.getResponsibleEmployeeId())) {
                // Selecting the edited row also enables the remove button through its binding.
                getTaskTableView().getSelectionModel().select(wrapper);
                // The entity is changed in place, so the row's wrapper already holds the new value
                // when the presenter receives it.
                taskEntity.setResponsibleEmployeeId(newEmployeeInfoId);
                presenter.update(taskEntity);
            }
        });
        responsibleEmployeeTableColumn.setCellFactory(comboBoxTableCellFactory);
    }

    private void initializePriorityColumn() {
        ComboBoxTableCellFactory<TaskTableWrapper, TaskPriority> comboBoxTableCellFactory = new ComboBoxTableCellFactory<>();
        // No empty choice is added, so only TaskPriority constants can be picked and a null
        // priority is never sent from this cell.
        comboBoxTableCellFactory.setAddEmptyValue(false);
        comboBoxTableCellFactory.setSelectableValues(Arrays.asList(TaskPriority.values()));
        comboBoxTableCellFactory.setConverter(new EnumConverter<>(TaskPriority.class, TASK_PRIORITY_PROPERTY_PATH));
        comboBoxTableCellFactory.setOnComboBoxHidingHandler(hidingEvent -> {
            ComboBoxTableCellHidingEvent<TaskTableWrapper, TaskPriority> comboBoxTableCellChangedEvent = hidingEvent;
            TaskPriority newValue = comboBoxTableCellChangedEvent.getSelectedValue();
            TaskTableWrapper taskTableWrapper = comboBoxTableCellChangedEvent.getTableRowItem();
            TaskEntity taskEntity = taskTableWrapper.getTaskEntity();

            // Enum constants compare by identity; reopening and closing the combo on the same
            // value sends no update.
            if (newValue != taskEntity.getPriority()) {
                getTaskTableView().getSelectionModel().select(taskTableWrapper);
                taskEntity.setPriority(newValue);
                presenter.update(taskEntity);
            }
        });
        priorityColumn.setCellFactory(comboBoxTableCellFactory);
    }

    private void initializeStateColumn() {
        ComboBoxTableCellFactory<TaskTableWrapper, TaskState> comboBoxTableCellFactory = new ComboBoxTableCellFactory<>();
        // As with priority, no empty choice is added, so every TaskState constant is offered and
        // nothing else.
        comboBoxTableCellFactory.setAddEmptyValue(false);
        comboBoxTableCellFactory.setSelectableValues(Arrays.asList(TaskState.values()));
        comboBoxTableCellFactory.setConverter(new EnumConverter<>(TaskState.class, TASK_STATE_PROPERTY_PATH));
        comboBoxTableCellFactory.setOnComboBoxHidingHandler(hidingEvent -> {
            ComboBoxTableCellHidingEvent<TaskTableWrapper, TaskState> comboBoxTableCellChangedEvent = hidingEvent;
            TaskState newState = comboBoxTableCellChangedEvent.getSelectedValue();
            TaskTableWrapper wrapper = comboBoxTableCellChangedEvent.getTableRowItem();
            TaskEntity taskEntity = wrapper.getTaskEntity();

            // Only a real state change selects the row and reaches the presenter.
            if (newState != taskEntity.getState()) {
                getTaskTableView().getSelectionModel().select(wrapper);
                taskEntity.setState(newState);
                presenter.update(taskEntity);
            }
        });
        stateColumn.setCellFactory(comboBoxTableCellFactory);
    }

    private void initializeDeadlineComparator() {
        // The comparator comes from NullComparator with an identity key, so the LocalDate values
        // themselves are compared.
        deadlineColumn.setComparator(NullComparator.comparingWithNullsLast(o -> o));
    }

    private String getPrintTitle() {
        // The title joins two translated strings with a slash and is used for print and export
        // output.
        return Translations.translate("mainpanel.button.frontpage") + " / " + Translations.translate("tasks.maintab.name");
    }

    public void onCreateTask(ActionEvent actionEvent) {
        // Task creation is delegated entirely to the presenter.
        presenter.createTask();
    }
}
