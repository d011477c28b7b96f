/*
 * Backs the slide-in form for creating, editing and deleting a user group, acting as the passive
 * view of GroupDetailsPresenter. The presenter receives this controller in initialize and from
 * then on drives the form through the View methods: it binds the exposed text, button and list
 * properties and installs the save, delete and cancel actions, which the FXML button handlers only
 * forward. The validator is built lazily on first request. The presenter's mapper feeds
 * formHasChanged, which is handed to the sliding pane when it is shown. Choosing pickup branches
 * goes through a separate popup whose result replaces the branch list that the presenter's mapper
 * watches.
 */
package com.lorrovik.dl.client.administrationclient.userrights.group;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.client.administrationclient.userpickupbranchespopup.UserPickupBranchesPopupController;
import com.lorrovik.dl.client.administrationclient.userrights.user.BranchModel;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.security.api.GroupInfoDTO;
import com.lorrovik.dl.security.api.RoleInfoDTO;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlMultiPopupSelection;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;

import java.net.URL;
import java.util.Comparator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

import jakarta.inject.Inject;

@LoadFxml(value = "/fxml/userrights/GroupDetailsView.fxml")
public class GroupDetailsViewController implements Initializable, FbsComponent<NoTabsFlyInTemplate>, GroupDetailsPresenter.View {
    /**
     * Resource keys resolved through Translations.translate for the delete confirmation dialog.
     */
    public static final String DELETE_DIALOG_CAPTION = "administration.groupDetail.dialog.delete.caption";
    public static final String DELETE_DIALOG_MESSAGE = "administration.groupDetail.dialog.delete.question";
    /**
     * Resource key of the notification shown after the presenter reports a successful save.
     */
    public static final String UNSAVED_MESSAGE = "administration.groupDetail.dialog.usersavedmessage";  

    @FXML
    private NoTabsFlyInTemplate root;
    @FXML
    private LabelControlTextField name;
    @FXML
    private LabelControlTextField description;
    @FXML
    private Button delete;
    @FXML
    private Button cancel;
    @FXML
    private Button save;
    @FXML
    private Label header;
    /**
     * Its items hold every role of the agency, and its checked items are the roles assigned to the
     * group being edited.
     */
    @FXML
    private CheckBoxTableView<RoleInfoDTO> rolesList = new CheckBoxTableView<>();
    @FXML
    private LabelControlMultiPopupSelection<BranchModel> pickupBranchListSelection;
    @FXML
    private VBox userPickupBranchesPopup;
    @Inject
    private UserPickupBranchesPopupController userPickupBranchesPopupController;

    @Inject
    private GroupDetailsPresenter presenter;
    @Inject
    private SlidingPane slidingPane;

    /**
     * No-op defaults, so a button press before the presenter installs its actions does nothing
     * instead of failing on a null Runnable.
     */
    private Runnable onSave = () -> {};
    private Runnable onDelete = () -> {};
    private Runnable onCancel = () -> {};
    /**
     * Follows the changed flag of the presenter's current mapper (see setMapper) and is passed to
     * the sliding pane in showPane, so the pane gets the form's unsaved-edit state.
     */
    private BooleanProperty formHasChanged = new SimpleBooleanProperty();
    @Inject
    private MessageService messageService;
    private BeanValidator<GroupInfoDTO> validator;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Runs after FXML injection, so every control the View methods return already exists when
        // the presenter wires its bindings and callbacks.
        presenter.initialize(this);
    }

    public void create() {
        presenter.create();
    }
    
    @Override
    public NoTabsFlyInTemplate getRoot() {
       return root;
    }

    private void initValidator() {
        validator = new BeanValidator<>(GroupInfoDTO.class);
        // Each handler targets the inner control of one field, so a failure on getName or
        // getDescription is reported on the matching text field.
        validator.bind(Handlers.defaultErrorHandler(name.getControl()), GroupInfoDTO::getName);
        validator.bind(Handlers.defaultErrorHandler(description.getControl()), GroupInfoDTO::getDescription);
    }

    @Override
    public ValidationBinder<GroupInfoDTO> getValidator() {
        // Built on first use rather than in initialize. The presenter calls getValidator twice in
        // each bindToView, and this check gives both calls the same instance.
        if (validator == null) {
            initValidator();
        }
        return validator;
    }

    @Override
    public ObservableList<BranchModel> groupPickupBranchesList() {
        // Returns the live item list, so the presenter's mapper, which observes this list, sees
        // the replacements made by the branch popup callback.
        return pickupBranchListSelection.getControl().getListView().getItems();
    }

    @Override
    public void showPane() {
        slidingPane.show(this, formHasChanged);
    }

    @Override
    public BooleanProperty deleteButtonVisibleProperty() {
        return delete.visibleProperty();
    }

    @Override
    public BooleanProperty saveButtonDisableProperty() {
        return save.disableProperty();
    }

    @Override
    public BooleanProperty cancelButtonDisableProperty() {
        return cancel.disableProperty();
    }

    @Override
    public StringProperty headerProperty() {
        return header.textProperty();
    }

    @Override
    public void hidePane() {
        if (slidingPane.isVisible()) {
            slidingPane.tryHide();
        }
    }
    
    @Override
    public StringProperty nameProperty() {
        return name.getControl().textProperty();
    }

    @Override
    public StringProperty descriptionProperty() {
        return description.getControl().textProperty();
    }
    
    @Override
    public ObservableList<RoleInfoDTO> roleItems() {
        return rolesList.getItems();
    }
    
    @Override
    public ObservableSet<RoleInfoDTO> selectedRoleItems() {
        return rolesList.checkedItems();
    }
    
    @Override
    public GroupDetailsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public boolean showConfirmDeleteDialog() {
        return messageService.ask(Translations.translate(DELETE_DIALOG_CAPTION),
                Translations.translate(DELETE_DIALOG_MESSAGE));
    }

    @Override
    public void setMapper(Mapper<GroupInfoDTO> mapper) {
        // Every bindToView creates a new mapper, so the old binding is released and formHasChanged
        // follows only the newest mapper.
        formHasChanged.unbind();
        formHasChanged.bind(mapper.hasChangedProperty());
        slidingPane.setMapper(mapper);
    }

    @Override
    public void setOnSave(Runnable onSave) {
        this.onSave = onSave;
    }

    @Override
    public void setOnDelete(Runnable onDelete) {
        this.onDelete = onDelete;
    }

    @Override
    public void setOnCancel(Runnable onCancel) {
        this.onCancel = onCancel;
    }

    @Override
    public void showUserSavedMessage() {
        messageService.showInformalNotification(Translations.translate(UNSAVED_MESSAGE));

    }

    /**
     * The FXML handlers read the Runnable fields at click time, so an action installed later
     * through setOnSave, setOnDelete or setOnCancel takes effect immediately.
     */
    @FXML
    private void onDelete(ActionEvent event) {
        onDelete.run();
    }

    @FXML
    private void onCancel(ActionEvent event) {
        onCancel.run();
    }
    @FXML
    private void onSave(ActionEvent event) {
       onSave.run();
    }

    @FXML
    private void onAddPickupBranchToUserGroup() {
        // The popup receives the group's name and the branch ids it currently holds, read from the
        // presenter's working copy.
        GroupInfoDTO currentGroup = presenter.getCurrentGroup();
        userPickupBranchesPopupController.showDialog(currentGroup.getName(), currentGroup.getLoanerDataAccessBranchIds(),
                selectedPickupBranches -> {
                    List<BranchModel> branchModels = selectedPickupBranches.stream()
                            .map(BranchModel::new).sorted(Comparator.comparing(BranchModel::getName))
                            .collect(Collectors.toList());
                    pickupBranchListSelection.getControl().getListView().getItems().setAll(branchModels);
                });
    }

    /**
     * Called when a table row is chosen; the presenter sets EDIT state and opens the pane only for
     * a non-null group.
     */
    public void edit(GroupInfoDTO group) {
        presenter.edit(group);
    }
}
