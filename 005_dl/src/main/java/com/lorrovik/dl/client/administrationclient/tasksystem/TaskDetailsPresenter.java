/*
 * Drives the task detail form. It stores create, update and delete callbacks from the caller and
 * builds a Mapper that links each view property to a TaskEntity getter and setter. show replaces
 * the callbacks, rebuilds the mapper through setupMapper and opens the sliding pane, which cancels
 * the mapper when it closes. save, delete and cancel all read the entity through the current
 * mapper, so they depend on show having run first.
 */
package com.lorrovik.dl.client.administrationclient.tasksystem;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.EmployeeProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.WorkAreaProvider;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.security.api.EmployeeInfo;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.tasksystem.domain.TaskEntity;
import com.lorrovik.dl.tasksystem.domain.TaskPriority;
import com.lorrovik.dl.tasksystem.domain.TaskState;
import com.lorrovik.dl.tasksystem.domain.WorkAreaEntity;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;

import jakarta.inject.Inject;

import java.time.LocalDate;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;

public class TaskDetailsPresenter implements Presenter<TaskDetailsPresenter.View> {
    @Inject
    private SlidingPane slidingPane;
    @Inject
    @Login
    private BranchProvider branchProvider;
    @Inject
    @Login
    private WorkAreaProvider workAreaProvider;
    @Inject
    @Login
    private EmployeeProvider employeeProvider;

    /**
     * Set once in initialize. The mapper and the three callbacks below are replaced on every show.
     */
    private View view;
    private Mapper<TaskEntity> mapper;
    private Consumer<TaskEntity> createAction;
    private Consumer<TaskEntity> updateAction;
    private Consumer<Long> deleteAction;


    @Override
    public void initialize(View view) {
        this.view = view;
    }


    /**
     * Callbacks are stored before the pane opens, so the form's buttons always reach the handlers
     * for the task being shown.
     */
    void show(TaskEntity taskEntity, Consumer<TaskEntity> createTask, Consumer<TaskEntity> updateTask, Consumer<Long> deleteTask) {
        this.createAction = createTask;
        this.updateAction = updateTask;
        this.deleteAction = deleteTask;

        setupMapper(taskEntity);
        slidingPane.show(view, mapper, this::closedAction);
    }

    void setupMapper(TaskEntity taskEntity) {
        // Any mapper from an earlier show is cancelled before being replaced.
        if (this.mapper != null) {
            this.mapper.cancel();
        }
        this.mapper = new Mapper<>(taskEntity);

        // Each change call pairs a view property with a setter that writes into the entity and a
        // getter that supplies the starting value.
        this.mapper.change(view.nameTextProperty(), taskEntity::setName, taskEntity::getName);
        this.mapper.change(view.descriptionTextProperty(), taskEntity::setDescription, taskEntity::getDescription);
        // Checked entities are stored as a set of ids. Going back, cached work areas are kept when
        // their id is in that set, so ids {3, 7} against a cache of 1, 3 and 7 yield entities 3
        // and 7.
        this.mapper.change(view.checkedItemsProperty(), workAreas -> taskEntity.setWorkAreas(workAreas.stream().map(WorkAreaEntity::getId).collect(Collectors.toSet())),
                () -> workAreaProvider.getCachedData().stream().filter(workAreaEntity -> taskEntity.getWorkAreas().contains(workAreaEntity.getId())).collect(Collectors.toList()));
        // Clearing the branch selection stores a null branch id. The displayed branch is looked up
        // from the stored id.
        this.mapper.change(view.branchProperty(), branchEntity -> taskEntity.setBranchId(branchEntity == null ? null : branchEntity.getBranchId()),
                () -> branchProvider.findBranchEntity(taskEntity.getBranchId()));
        this.mapper.change(view.deadlineProperty(), taskEntity::setDeadline, taskEntity::getDeadline);
        // Clearing the employee stores a null id. The shown employee is looked up by the stored id
        // through the employee provider.
        this.mapper.change(view.responsibleEmployeeProperty(), employeeInfo -> taskEntity.setResponsibleEmployeeId(employeeInfo == null ? null : employeeInfo.getId()),
                () -> employeeProvider.getEmployeeInfo(taskEntity.getResponsibleEmployeeId()));
        this.mapper.change(view.priorityProperty(), taskEntity::setPriority, taskEntity::getPriority);
        this.mapper.change(view.statusProperty(), taskEntity::setState, taskEntity::getState);

        // Set last, after every field is mapped. The view binds its buttons to this mapper's
        // change state while building the validator.
        this.mapper.setValidator(view.constructValidator(taskEntity, this.mapper));
    }

    private void closedAction() {
        mapper.cancel();
    }


    /**
     * Passes only the id of the entity being edited.
     */
    void delete() {
        deleteAction.accept(mapper.getEntity().getId());
    }

    /**
     * A new task has nothing to roll back, so cancel closes the pane. An existing task reverts the
     * form to its stored values.
     */
    void cancel() {
        if (mapper.getEntity().isNew()){
            slidingPane.tryHide();
        } else {
            mapper.rollback();
        }
    }

    /**
     * Hands over the entity the mapper writes into, choosing create or update by isNew.
     */
    void save() {
        TaskEntity taskToSave = mapper.getEntity();
        if (taskToSave.isNew()) {
            createAction.accept(taskToSave);
        } else {
            updateAction.accept(taskToSave);
        }
    }

    /*
    --- MVP-View ---
     */
    interface View extends FbsComponent<NoTabsFlyInTemplate> {
        /**
         * Each accessor is mapped to one TaskEntity field in setupMapper. constructValidator also
         * binds the view's buttons to the given mapper.
         */
        StringProperty nameTextProperty();

        StringProperty descriptionTextProperty();

        ObservableList<WorkAreaEntity> checkedItemsProperty();

        ObjectProperty<BranchEntity> branchProperty();

        ObjectProperty<LocalDate> deadlineProperty();

        ObjectProperty<EmployeeInfo> responsibleEmployeeProperty();

        ObjectProperty<TaskPriority> priorityProperty();

        ObjectProperty<TaskState> statusProperty();

        ValidationBinder<TaskEntity> constructValidator(TaskEntity taskEntity, Mapper<TaskEntity> taskEntityMapper);
    }
}
