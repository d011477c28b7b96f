/*
 * Backs the task detail fly-in form: it hands each form control's live property to
 * TaskDetailsPresenter and ties the buttons to validation and change state. initialize passes this
 * view to the presenter before anything else, then sets the work-area converter and binds
 * validation errors. show forwards to the presenter first, and the presenter calls back into
 * constructValidator, so the button bindings are rebuilt for each task shown. After that, show
 * sets the header and revision history. Every button handler only delegates to the presenter.
 */
package com.lorrovik.dl.client.administrationclient.tasksystem;

import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.security.api.EmployeeInfo;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.tasksystem.domain.TaskEntity;
import com.lorrovik.dl.tasksystem.domain.TaskPriority;
import com.lorrovik.dl.tasksystem.domain.TaskState;
import com.lorrovik.dl.tasksystem.domain.WorkAreaEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.CancelButton;
import com.lorrovik.dl.ui.controls.buttons.CreateButton;
import com.lorrovik.dl.ui.controls.buttons.DeleteButton;
import com.lorrovik.dl.ui.controls.buttons.SaveButton;
import com.lorrovik.dl.ui.controls.converter.WorkAreaConverter;
import com.lorrovik.dl.ui.controls.header.FlyInHeader;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlDataCheckComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlDatePicker;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlBranchComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlEnumComboBox;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;

import jakarta.inject.Inject;

import java.net.URL;
import java.time.LocalDate;
import java.util.ResourceBundle;
import java.util.function.Consumer;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

/**
 * The property accessors below return the controls' own properties, not copies, so the presenter's
 * mapper reads and writes the form controls directly.
 */
@LoadFxml("/fxml/tasksystem/TaskDetails.fxml")
public class TaskDetailsController implements Initializable, TaskDetailsPresenter.View {
    @FXML
    private NoTabsFlyInTemplate root;
    @FXML
    private FlyInHeader header;

    @FXML
    private ContentColumnTemplate editTaskTemplate;
    @FXML
    private LabelControlTextField name;
    @FXML
    private LabelControlTextArea description;
    @FXML
    private LabelControlDataCheckComboBox<WorkAreaEntity> workAreas;
    @FXML
    private LabelControlBranchComboBox taskBranch;
    @FXML
    private LabelControlDatePicker deadline;
    @FXML
    private LabelControlCiceroComboBox<EmployeeInfo> responsibleEmployee;
    @FXML
    private LabelControlEnumComboBox<TaskPriority> taskPriority;
    @FXML
    private LabelControlEnumComboBox<TaskState> taskStatus;

    @FXML
    private DeleteButton deleteButton;
    @FXML
    private CancelButton cancelButton;
    @FXML
    private SaveButton saveButton;
    @FXML
    private CreateButton createButton;

    /**
     * The presenter receives this view in initialize and then calls back into it from show and
     * setupMapper.
     */
    @Inject
    private TaskDetailsPresenter presenter;


    @Override
    public NoTabsFlyInTemplate getRoot() {
        return root;
    }

    /**
     * One binder is kept for the controller's lifetime and reused for every task shown, because
     * constructValidator returns this same instance each time.
     */
    private final ValidationBinder<TaskEntity> validationBinder = new BeanValidator(TaskEntity.class);

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Must run before any show call, because the presenter's setupMapper reads this view's
        // properties and calls constructValidator on it.
        presenter.initialize(this);
        workAreas.getDataCheckCombobox().setConverter(new WorkAreaConverter());
        setupValidatorBinding();
    }

    /**
     * Only name, state and priority get validation error handlers. The name field uses the default
     * handler on its text control, while status and priority supply their own.
     */
    private void setupValidatorBinding() {
        validationBinder.bind(Handlers.defaultErrorHandler(name.getControl()), TaskEntity::getName);
        validationBinder.bind(taskStatus.getErrorHandler(), TaskEntity::getState);
        validationBinder.bind(taskPriority.getErrorHandler(), TaskEntity::getPriority);
    }

    public void onDelete() {
        presenter.delete();
    }

    public void onCancel() {
        presenter.cancel();
    }

    public void onSave() {
        presenter.save();
    }

    /**
     * Create and save share one presenter call, which decides between create and update by whether
     * the entity is new.
     */
    public void onCreate() {
        presenter.save();
    }

    /**
     * The presenter is shown first so the mapper and button bindings exist before the header is
     * set. New tasks get the translated generic title, and existing ones show their own name.
     */
    void show(TaskEntity taskEntity, Consumer<TaskEntity> createTask, Consumer<TaskEntity> updateTask, Consumer<Long> deleteTask) {
        presenter.show(taskEntity, createTask, updateTask, deleteTask);
        if (taskEntity.isNew()) {
            header.setHeaderTitle(Translations.translate("tasks.flyin.header"));
        } else {
            header.setHeaderTitle(taskEntity.getName());
        }

        editTaskTemplate.updateRevisionHistory(taskEntity);
    }

    @Override
    public StringProperty nameTextProperty() {
        return name.textProperty();
    }

    @Override
    public StringProperty descriptionTextProperty() {
        return description.textProperty();
    }

    @Override
    public ObservableList<WorkAreaEntity> checkedItemsProperty() {
        return workAreas.getCheckModel().getCheckedItems();
    }

    @Override
    public ObjectProperty<BranchEntity> branchProperty() {
        return taskBranch.selectedItemProperty();
    }

    @Override
    public ObjectProperty<LocalDate> deadlineProperty() {
        return deadline.getControl().valueProperty();
    }

    @Override
    public ObjectProperty<EmployeeInfo> responsibleEmployeeProperty() {
        return responsibleEmployee.selectedItemProperty();
    }

    @Override
    public ObjectProperty<TaskPriority> priorityProperty() {
        return taskPriority.valueProperty();
    }

    @Override
    public ObjectProperty<TaskState> statusProperty() {
        return taskStatus.valueProperty();
    }

    @Override
    public ValidationBinder<TaskEntity> constructValidator(TaskEntity taskEntity, Mapper<TaskEntity> taskEntityMapper) {
        // This binding has no dependencies, so it holds the isNew value the entity had when the
        // form was set up. A created task gets a fresh binding when the form is shown again.
        BooleanBinding isNew = Bindings.createBooleanBinding(taskEntity::isNew);
        ReadOnlyBooleanProperty entityHasChanged = taskEntityMapper.hasChangedProperty();
        // Save and create are enabled only when the binder reports valid and the mapper reports a
        // change. For example, a valid but unchanged task keeps both disabled.
        BooleanBinding disableEditOrCreate = validationBinder.isValidProperty().not().or(entityHasChanged.not());

        // Cancel is disabled only for an existing task with no changes. A new task can always
        // cancel, which closes the pane.
        cancelButton.disableProperty().bind(entityHasChanged.not().and(isNew.not()));
        // Delete applies only to saved, unchanged tasks: it is disabled while new or edited and
        // hidden for new tasks.
        deleteButton.disableProperty().bind(isNew.or(entityHasChanged));
        deleteButton.visibleProperty().bind(isNew.not());
        saveButton.disableProperty().bind(disableEditOrCreate);
        // Save and create swap places. Save is managed and visible only for existing tasks, and
        // create takes its place for new ones. Unmanaged buttons take no layout space.
        saveButton.managedProperty().bind(isNew.not());
        saveButton.visibleProperty().bind(saveButton.managedProperty());
        createButton.disableProperty().bind(disableEditOrCreate);
        createButton.visibleProperty().bind(saveButton.visibleProperty().not());
        createButton.managedProperty().bind(saveButton.managedProperty().not());
        return validationBinder;
    }
}
