/*
 * Presenter behind the work-area details sliding pane. The view controller calls initialize(view)
 * once, then either showWorkAreaDetails or createWorkArea. Both go through handleSetup, which
 * stores the DTO and save callback, detaches the previous Mapper, fills the view's header,
 * employee choices and auto-task table, builds a fresh Mapper linking view properties to the DTO,
 * and shows the pane. The DTO, the callbacks, the Mapper and fullAutoTasksList are replaced on
 * each setup and read by the button handlers, so those handlers only work after a setup. Saving
 * and deleting are left to the caller-supplied consumers.
 */
package com.lorrovik.dl.client.administrationclient.userrights.workarea;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.security.api.EmployeeInfo;
import com.lorrovik.dl.tasksystem.domain.AutoTaskEntity;
import com.lorrovik.dl.tasksystem.domain.TaskPriority;
import com.lorrovik.dl.tasksystem.domain.TaskType;
import com.lorrovik.dl.tasksystem.domain.WorkAreaEntity;
import com.lorrovik.dl.tasksystembll.domain.WorkAreaDetailsDTO;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;

import jakarta.inject.Inject;

public class WorkAreaDetailsPresenter {

    @Inject
    private SlidingPane slidingPane;

    @Inject
    private MessageService messageService;

    /**
     * Set once by initialize; handleSetup writes into it, so initialize must run first.
     */
    private View view;

    private WorkAreaDetailsDTO workAreaDTO;

    /**
     * Rebuilt for every shown or created work area; the previous instance is detached in
     * handleSetup.
     */
    private Mapper<WorkAreaDetailsDTO> mapper;

    private Consumer<WorkAreaDetailsDTO> saveAction;
    /**
     * Null in create mode, where handleSetup hides the delete button.
     */
    private Consumer<WorkAreaDetailsDTO> deleteAction;

    /**
     * Holds one entry per non-deprecated task type, whether checked or not; the mapper writes the
     * view's auto-task list back into this list.
     */
    private List<AutoTaskEntity> fullAutoTasksList;

    public WorkAreaDetailsPresenter() {
    }

    public void initialize(View view) {
        this.view = view;
    }

    public boolean isSlidingPaneVisible() {
        return slidingPane.isVisible();
    }

    public void closeSlidingPane() {
        slidingPane.tryHide();
    }

    public void onSaveButtonClicked() {
        // Passes the current DTO as is; persisting it and closing the pane are up to the consumer
        // given at setup.
        saveAction.accept(workAreaDTO);
    }

    public void onCancelButtonClicked() {
        // A new work area has no stored state to roll back to, so cancel just hides the pane; an
        // existing one is rolled back only after confirmation, and the pane stays open.
        if (isCreating()) {
            slidingPane.tryHide();
        }
        else {
            boolean shouldCancel = messageService.ask(Translations.translate("general.areyousure.caption"),
                    Translations.translate("general.areyousure.message"));

            if (shouldCancel) {
                mapper.rollback();
            }
        }
    }

    public void onDeleteButtonClicked() {

        boolean shouldDelete = messageService.ask(
                Translations.translate("administration.userrights.workarea.dialog.delete.caption"),
                Translations.translate("administration.userrights.workarea.dialog.delete.message"));

        if (shouldDelete) {
            // Unsaved edits are rolled back first, so the DTO handed to the delete consumer
            // carries its original values rather than half-edited ones.
            if (mapper.hasChangedProperty().get()) {
                mapper.rollback();
            }
            deleteAction.accept(workAreaDTO);
        }

    }

    public void clearHasChangedProperty() {
        mapper.clearHasChangedProperty();
    }



    void showWorkAreaDetails(WorkAreaDetailsDTO workAreaDTO, List<EmployeeInfo> employeeInfos, Consumer<WorkAreaDetailsDTO> deleteAction, Consumer<WorkAreaDetailsDTO>saveAction) {
        this.deleteAction = deleteAction;
        // For an existing work area, the header shows its name and the delete button is visible.
        handleSetup(workAreaDTO, employeeInfos, saveAction, workAreaDTO.getWorkArea().getName(), true);
    }

    void createWorkArea(List<EmployeeInfo> employeeInfos, Consumer<WorkAreaDetailsDTO> saveAction) {
        this.deleteAction = null;
        String header = Translations.translate("administration.userRights.createWorkArea");
        // A fresh entity has a null id, so isCreating reports true for it; its auto-task set
        // starts empty.
        handleSetup(new WorkAreaDetailsDTO(new WorkAreaEntity(), new HashSet<>()), employeeInfos, saveAction, header, false);
    }

    List<TaskPriority> getAvailableTaskPriorities() {
        return Arrays.asList(TaskPriority.values());
    }

    private boolean isCreating() {
        // A null id marks a work area not yet persisted.
        return workAreaDTO.getWorkArea().getId() == null;
    }


    private void handleSetup(WorkAreaDetailsDTO workAreaDTO, List<EmployeeInfo> employeeInfos, Consumer<WorkAreaDetailsDTO> saveAction, String headerTitle, boolean deleteButtonVisible) {

        this.workAreaDTO = workAreaDTO;
        this.saveAction = saveAction;

        // Detaching before the view is refilled keeps the old mapper's listeners from writing the
        // new values into the previous DTO.
        safeDetachMapper();

        view.headerProperty().setValue(headerTitle);
        view.deleteButtonVisibleProperty().setValue(deleteButtonVisible);
        view.employeeIds().setAll(employeeInfos.stream().map(EmployeeInfo::getId).collect(Collectors.toList()));
        Set<AutoTaskEntity> checkedAutoTasks = workAreaDTO.getAutoTasks();
        fullAutoTasksList = getFullAutoTasksList(checkedAutoTasks);
        view.autoTasks().setAll(fullAutoTasksList);
        // Every entry of the full list, including blank placeholders, is added to the checked
        // items.
        view.tableView().checkedItems().addAll(fullAutoTasksList);
        // The mapper is created only after the view already holds the DTO's values.
        setupMapper(workAreaDTO);
        slidingPane.show(view.getComponent(), mapper, null);
    }


    /**
     *
     * With get a list of enabled autoEntities plus a blank autoEntity for every tasktype that is missing to be able to can edit it.
     *
     */
    private ArrayList<AutoTaskEntity> getFullAutoTasksList(Set<AutoTaskEntity> checkedAutoTasks) {

        // Keys are task types, so the checked tasks must have distinct types, because
        // Collectors.toMap throws IllegalStateException on a duplicate key. Tasks whose type is
        // deprecated are dropped.
        Map<TaskType, AutoTaskEntity>autoTaskMap = checkedAutoTasks.stream()
                .filter(autoTask -> !autoTask.getTaskType().isDeprecated())
                .collect(Collectors.toMap(AutoTaskEntity::getTaskType, Function.identity()));


        // putIfAbsent keeps a checked task and only fills the gaps. Example: checked {A (HIGH)},
        // types A, B and C with C deprecated, gives A with HIGH plus a blank MEDIUM task for B,
        // two entries in the order the map's values() returns them.
        Arrays.stream(TaskType.values())
                 .filter(type -> !type.isDeprecated())
                 .forEach(type -> autoTaskMap.putIfAbsent(type, getBlankAutoTask(type)));

        return new ArrayList<>(autoTaskMap.values());
    }

    private AutoTaskEntity getBlankAutoTask(TaskType taskType){

        AutoTaskEntity autoTaskEntity = new AutoTaskEntity();
        autoTaskEntity.setTaskType(taskType);
        // Blank placeholders have no id and default to MEDIUM priority.
        autoTaskEntity.setTaskPriority(TaskPriority.MEDIUM);
        return autoTaskEntity;
    }


    private void safeDetachMapper() {
        if (mapper != null) {
            mapper.detachAllChangeListeners();
        }
    }

    private void setupMapper(WorkAreaDetailsDTO workAreaDTO) {

        mapper = new Mapper<>(workAreaDTO);

        WorkAreaEntity workAreaEntity = workAreaDTO.getWorkArea();
        mapper.change(view.nameProperty(), workAreaEntity::setName, workAreaEntity::getName);
        mapper.change(view.descriptionProperty(), workAreaEntity::setDescription, workAreaEntity::getDescription);

        // The setter replaces the entity's ids in place; the getter returns a copy, so the value
        // the mapper reads is not the live set.
        mapper.change(view.checkedEmployeeIds(),
                employeeIds -> {
                    workAreaEntity.getEmployeeIds().clear();
                    workAreaEntity.getEmployeeIds().addAll(employeeIds);
                },
                () -> new ArrayList<>(workAreaEntity.getEmployeeIds()));

            // Unlike the employee ids, the getter returns the live fullAutoTasksList, not a copy.
            mapper.change(view.autoTasks(),
                    autoTasks -> {
                        fullAutoTasksList.clear();
                        fullAutoTasksList.addAll(autoTasks);
                    },
                    () -> fullAutoTasksList);


        // Fills workAreaDTO with enabled autoTasks
        mapper.change(view.tableView().checkedItems(),
                checkedAutoTasks -> {
                    // The setter ignores its argument and copies the view's checked items directly
                    // into the DTO's auto-task set after clearing it.
                    workAreaDTO.getAutoTasks().clear();
                    view.tableView().checkedItems().forEach(task -> workAreaDTO.getAutoTasks().add(task));
                },
                workAreaDTO::getAutoTasks);


       // The view creates the validator, which reports errors on the name field.
       ValidationBinder<WorkAreaDetailsDTO> validator = view.initializeWorkAreaDTOValidator();
        mapper.setValidator(validator);

        BooleanBinding notValid = validator.isValidProperty().not();
        // Delete is disabled while the form is invalid. Save needs a valid form, a recorded change
        // and a non-empty name: for example, a valid but unchanged form keeps save disabled.
        view.deleteButtonDisableProperty().bind(notValid);
        view.saveButtonDisableProperty().bind(notValid.or(mapper.hasChangedProperty().not())
                                                      .or(view.nameProperty().isEmpty())
                                             );
        // Cancel is enabled only once something has changed.
        view.cancelButtonDisableProperty().bind(mapper.hasChangedProperty().not());

        slidingPane.setMapper(mapper);
    }


    /**
     * Contract the details view controller fulfils, exposing control properties and lists for the
     * presenter to fill and bind.
     */
    public interface View {

        ValidationBinder<WorkAreaDetailsDTO> initializeWorkAreaDTOValidator();

        StringProperty headerProperty();

        StringProperty nameProperty();

        StringProperty descriptionProperty();

        BooleanProperty deleteButtonVisibleProperty();

        BooleanProperty deleteButtonDisableProperty();

        BooleanProperty cancelButtonDisableProperty();

        BooleanProperty saveButtonDisableProperty();

        ObservableList<Long> employeeIds();

        ObservableList<Long> checkedEmployeeIds();

        ObservableList<AutoTaskEntity> autoTasks();

        CheckBoxTableView<AutoTaskEntity> tableView();

        FbsComponent<?> getComponent();

    }
}
