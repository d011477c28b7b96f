/*
 * Backs the JavaFX form for editing one role's name and permissions, implementing the presenter's
 * View so the presenter can read and bind the name text, the checked permissions and the button
 * states. On FXML initialization it hands itself to the presenter, registers a hook that passes
 * the presenter's current mapper to the sliding pane whenever the view becomes visible, fills the
 * table with every FBS and slide permission, and binds name validation. Button and row events,
 * setActions and setCurrentRole are all forwarded to the presenter. setCurrentRole must come after
 * initialize, because the presenter reads the view it was given there.
 */
package com.lorrovik.dl.client.administrationclient.userrights.role;

import com.lorrovik.dl.administrationclient.customtable.TableViewItemChangedEvent;
import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.administrationclient.textfields.CiceroCustomTextField;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakRepresentedPermission;
import com.lorrovik.dl.permission.SlidePermission;
import com.lorrovik.dl.security.api.RoleInfoDTO;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.function.Consumer;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Control;
import javafx.scene.control.TableColumn;

public class RolePermissionController implements Initializable, RolePermissionPresenter.View {
    @FXML
    private ContentColumnTemplate root;

    @FXML
    private LabelControlTextField rolename;

    @FXML
    private Button saveButton;

    @FXML
    private Button cancelButton;

    @FXML
    private Button deleteButton;

    @FXML
    private CheckBoxTableView<KeycloakRepresentedPermission> permList;

    @FXML
    private TableColumn permissionColumn;

    @Inject
    private SlidingPane slidingPane;

    @Inject
    private RolePermissionPresenter presenter;

    /**
     * One validator instance shared with the presenter through getValidator: the presenter
     * attaches it to each new mapper and reads its validity to decide whether Save is enabled.
     */
    private final ValidationBinder<RoleInfoDTO> validator = new BeanValidator<>(RoleInfoDTO.class);

    @Override
    public void initialize(URL url, ResourceBundle resourceBundle) {

        // This must run first, since every later presenter call dereferences the view stored here.
        presenter.initialize(this);

        // When the view is shown, the sliding pane receives the mapper of the role currently being
        // edited; before any setCurrentRole call that mapper is still null.
        ApplicationLifeCycleManager.setOnViewVisible(root, this::updateMapperOnSlidingPane);

        // Both enum sets are typed as KeycloakRepresentedPermission, so one table lists and checks
        // FBS and slide permissions together, FBS values first.
        ObservableList<KeycloakRepresentedPermission> permissions = FXCollections.observableArrayList(FBSPermission.values());
        permissions.addAll(SlidePermission.values());
        permList.showItems(permissions);
        // Adding the column to the sort order sorts rows by that column instead of by enum
        // declaration order.
        permList.getSortOrder().add(permissionColumn);

        // Validation errors on the DTO's name are reported on the rolename control through the
        // default error handler.
        this.validator.bind(Handlers.defaultErrorHandler((Control) rolename.getControl()), RoleInfoDTO::getName);
    }


    @Override
    public ValidationBinder<RoleInfoDTO> getValidator() {
        return validator;
    }

    @Override
    public BooleanProperty saveButtonDisableProperty() {
        return this.saveButton.disableProperty();
    }

    @Override
    public BooleanProperty cancelButtonDisableProperty() {
        return this.cancelButton.disableProperty();
    }


    @Override
    public void updateMapperOnSlidingPane() {
        slidingPane.setMapper(presenter.getMapper());
    }

    @Override
    public BooleanProperty deleteVisibleProperty() {
        return this.deleteButton.visibleProperty();
    }

    @Override
    public void setActions(Consumer<RoleInfoDTO> saveAction, Consumer<RoleInfoDTO> deleteAction) {
        presenter.setActions(saveAction, deleteAction);
    }

    @Override
    public void setCurrentRole(RoleInfoDTO role) {
        presenter.setCurrentRole(role);
    }


    @Override
    public ObservableSet<KeycloakRepresentedPermission> checkedPermissions() {
        // The presenter toggles entries in this set on row activation and registers it with the
        // mapper, so changes here mark the role as changed.
        return permList.checkedItems();
    }

    @Override
    public StringProperty roleNameProperty() {
        // The mapper links this text property to the role's name in both directions.
        return rolename.getControl().textProperty();
    }


    @Override
    public void hidePane() {
        slidingPane.tryHide();
    }

    @FXML
    public void onDelete(ActionEvent event) {
        presenter.onDelete();
    }

    @FXML
    public void onSave(ActionEvent event) {
        presenter.onSave();
    }

    @FXML
    public void onCancel(ActionEvent event) {
        presenter.onCancel();
    }

    /**
     * Activating a row toggles that permission's checked state through the presenter.
     */
    @FXML
    public void onRowActivated(TableViewItemChangedEvent<KeycloakRepresentedPermission> event) {
        presenter.updateCheckedPermissions(event.getItemChanged());
    }

}
