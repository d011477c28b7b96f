/*
 * Runs the task list screen. It builds search criteria from the filter controls and runs search,
 * create, update and delete as BusyTasks against TaskSystemBllResource, scoped to the user's
 * agency. initialize stores the view and registers each task's handlers. The detail form receives
 * the create, update and delete tasks' runWith as callbacks, so saving or deleting there flows
 * back through this presenter's success handlers. Those handlers edit the view's shared task list
 * and table, then refresh or hide the sliding pane.
 */
package com.lorrovik.dl.client.administrationclient.tasksystem;

import com.lorrovik.dl.administrationclient.checkcombobox.IndexedCheckModel;
import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.EmployeeProvider;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.security.api.EmployeeInfo;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.tasksystem.domain.TaskEntity;
import com.lorrovik.dl.tasksystem.domain.TaskPriority;
import com.lorrovik.dl.tasksystem.domain.TaskSearchCriteriaDTO;
import com.lorrovik.dl.tasksystem.domain.TaskState;
import com.lorrovik.dl.tasksystem.domain.WorkAreaEntity;
import com.lorrovik.dl.tasksystembll.api.TaskSystemBllResource;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javafx.beans.property.ObjectProperty;
import javafx.collections.ObservableList;

public class TaskPresenter implements Presenter<TaskPresenter.View> {
    /**
     * In these BusyTasks the first type argument is the result and the second is the input; delete
     * takes a task id and returns nothing.
     */
    @Inject
    private BusyTask<List<TaskEntity>, Void> searchTask;
    @Inject
    private BusyTask<TaskEntity, TaskEntity> updateTask;
    @Inject
    private BusyTask<TaskEntity, TaskEntity> createTask;
    @Inject
    private BusyTask<Void, Long> deleteTask;
    @Inject
    private User user;
    @Inject
    private MessageService messageService;
    @Inject
    private TaskSystemBllResource taskSystemBllResource;
    @Inject
    private SlidingPane slidingPane;
    @Login
    @Inject
    private EmployeeProvider employeeProvider;

    private View view;


    /**
     * Handlers are registered once here and stay in place for every later run.
     */
    @Override
    public void initialize(View view) {
        this.view = view;
        setupSearchTask();
        setupCreateTask();
        setupUpdateTask();
        setupDeleteTask();
    }

    void searchWithCriteria() {
        searchTask.run();
    }

    /**
     * All checks are cleared first. Then each work area whose employee ids contain the logged-in
     * employee's id is checked; with areas listing employees {5} and {8}, employee 5 gets only the
     * first.
     */
    void checkUserWorkAreas() {
        Long userId = employeeProvider.getLoggedInEmployeeInfo().getId();
        List<WorkAreaEntity> workAreas = view.getWorkAreas();
        view.workAreaIndexedCheckModel().clearChecks();
        workAreas.forEach(workArea -> {
            if (workArea.getEmployeeIds().contains(userId)) {
                view.workAreaIndexedCheckModel().check(workArea);
            }
        });
    }

    private void addSearchResults(List<TaskEntity> results) {
        view.addSearchResults(results);
        // Pagination is set to the size of this result list.
        view.setCustomPagination(results.size());
    }

    /**
     * Empty filters are passed as null, not as empty lists. The deadline is passed as selected,
     * possibly null.
     */
    private List<TaskEntity> doCriteriaSearchSearch() {
        TaskSearchCriteriaDTO criteria = new TaskSearchCriteriaDTO();
        criteria.setResponsibleId(getResponsibleId());
        criteria.setStates(getStates());
        criteria.setDeadline(getDeadline());
        criteria.setBranchIds(getBranchIds());
        criteria.setWorkAreaIds(getWorkAreaIds());
        return taskSystemBllResource.findTasksBySearchCriteria(user.getAgencyId(), criteria);
    }

    private Long getResponsibleId() {
        // Converts the selected employee's user id through the employee provider; no selection
        // gives null.
        return view.selectedResponsibleEmployee().getValue() == null ? null : employeeProvider.getUserId(view.selectedResponsibleEmployee().getValue().getUserId());
    }

    private List<TaskState> getStates() {
        return view.selectedTaskStatus().isEmpty() ? null : view.selectedTaskStatus();
    }

    private LocalDate getDeadline() {
        return view.selectedDeadline().getValue();
    }

    private List<BranchId> getBranchIds() {
        return view.selectedBranches().isEmpty() ? null : view.selectedBranches().stream().map(BranchEntity::getBranchId).collect(Collectors.toList());
    }

    private List<Long> getWorkAreaIds() {
        return view.getCheckedWorkAreas().isEmpty() ? null : view.getCheckedWorkAreas().stream().map(WorkAreaEntity::getId).collect(Collectors.toList());
    }

    private void setupSearchTask() {
        searchTask.onExecute(this::doCriteriaSearchSearch);
        searchTask.onSucceeded(this::addSearchResults);
        // A failed search only resets pagination to zero and leaves the table contents unchanged.
        searchTask.onFailed(error -> view.setCustomPagination(0));
    }

    public void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<TaskTableWrapper> event) {
        showTaskDetails(event.getItemChanged().getTaskEntity());
    }

    private void showTaskDetails(TaskEntity taskEntity) {
        // Passing the BusyTasks' runWith means a save or delete in the form goes through the
        // handlers registered in initialize.
        view.getTaskDetails().show(taskEntity, createTask::runWith, updateTask::runWith, deleteTask::runWith);
    }

    /**
     * Starts an unsaved task with an empty work-area set, so the detail form's work-area lookup
     * has a set to test. It also sets the user's agency, OPEN state and MEDIUM priority.
     */
    public void createTask() {
        TaskEntity newTaskEntity = new TaskEntity();
        newTaskEntity.setWorkAreas(Collections.emptySet());
        newTaskEntity.setAgencyId(user.getAgencyId());
        newTaskEntity.setState(TaskState.OPEN);
        newTaskEntity.setPriority(TaskPriority.MEDIUM);
        showTaskDetails(newTaskEntity);
    }

    private void setupCreateTask() {
        createTask.onExecuteWith(input -> this.onCreateTaskExecuteWith(input));
        createTask.onSucceeded(this::onCreateTaskSucceeded);
    }

    private TaskEntity onCreateTaskExecuteWith(TaskEntity taskEntity) {
        return this.taskSystemBllResource.createTask(this.user.getAgencyId(), taskEntity);
    }

    /**
     * Appends the entity the server returned, refreshes the table and reopens the form with that
     * entity so its bindings are rebuilt.
     */
    private void onCreateTaskSucceeded(TaskEntity taskEntity) {
        this.view.getTasks().add(new TaskTableWrapper(taskEntity));
        this.view.getTaskTableView().refresh();
        this.showTaskDetails(taskEntity);
    }

    public void update(TaskEntity task) {
        this.updateTask.runWith(task);
    }

    private void setupUpdateTask() {
        this.updateTask.onExecuteWith(input -> this.onUpdateTaskExecuteWith(input));
        this.updateTask.onSucceeded(this::onUpdateTaskSucceeded);
    }

    private TaskEntity onUpdateTaskExecuteWith(TaskEntity taskEntity) {
        return this.taskSystemBllResource.updateTask(this.user.getAgencyId(), taskEntity);
    }

    /**
     * Replaces the entity in the first row with a matching id, or nothing if no row matches. The
     * form is reshown only when the pane is open, but the notification always appears.
     */
    private void onUpdateTaskSucceeded(TaskEntity taskEntity) {
        ObservableList<TaskTableWrapper> items = this.view.getTasks();
        items.stream().filter((taskWrapper) -> {
                return taskWrapper.getTaskEntity().getId().equals(taskEntity.getId());
        }).findFirst().ifPresent((taskTableWrapper) -> {taskTableWrapper.setTaskEntity(taskEntity);});
        this.view.getTaskTableView().refresh();
        if (this.slidingPane.isVisible()) {
            this.showTaskDetails(taskEntity);
        }

        this.messageService.showInformalNotification(Translations.translate("task.toast.taskupdated"));
    }

    public void deleteTask(TaskEntity itemToDelete) {
        this.deleteTask.runWith(itemToDelete.getId());
    }

    private void setupDeleteTask() {
        this.deleteTask.onExecuteWith(input -> this.onDeleteTaskExecuteWith(input));
        this.deleteTask.onSucceeded(this::onDeleteTaskSucceeded);
    }

    private Void onDeleteTaskExecuteWith(Long taskId) {
        this.taskSystemBllResource.deleteTask(this.user.getAgencyId(), taskId);
        return null;
    }

    /**
     * Removes the table's selected row, not a row matched by id, then hides the pane if it is
     * open.
     */
    private void onDeleteTaskSucceeded(Void unused) {
        ObservableList<TaskTableWrapper> items = this.view.getTasks();
        items.remove(this.view.getTaskTableView().getSelectionModel().getSelectedItem());
        if (this.slidingPane.isVisible()) {
            this.slidingPane.tryHide();
        }
    }

    /**
     * Implemented by the list screen. getTaskDetails returns the controller used to open the
     * detail form.
     */
    public interface View {
        ObjectProperty<EmployeeInfo> selectedResponsibleEmployee();

        ObservableList<TaskState> selectedTaskStatus();

        void addSearchResults(List<TaskEntity> results);

        ObservableList<BranchEntity> selectedBranches();

        ObjectProperty<LocalDate> selectedDeadline();

        List<WorkAreaEntity> getCheckedWorkAreas();

        List<WorkAreaEntity> getWorkAreas();

        IndexedCheckModel<WorkAreaEntity> workAreaIndexedCheckModel();

        CheckBoxTableView<TaskTableWrapper> getTaskTableView();

        ObservableList<TaskTableWrapper> getTasks();

        TaskDetailsController getTaskDetails();

        void setCustomPagination(int customPagination);
    }
}
