/*
 * Backs the role edit form. It connects the FXML controls to a RolePermissionPresenter and exposes
 * the role name text, the checked permission set and the button disable properties to it through
 * the View interface. Button and table-row events are passed straight to the presenter. initialize
 * must run before setCurrentRole, because the presenter reads this view's properties there. The
 * presenter's current mapper is handed to the injected SlidingPane.
 */
package com.lorrovik.dl.client.administrationclient.userrights.role;

import com.lorrovik.dl.administrationclient.customtable.TableViewItemChangedEvent;
import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.security.api.RoleInfoDTO;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.function.Consumer;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableSet;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;

import javax.inject.Inject;

@SuppressWarnings("all")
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
    private CheckBoxTableView<FBSPermission> permList;
    @FXML
    private TableColumn permissionColumn;

    @Inject
    private SlidingPane slidingPane;
    @Inject
    private RolePermissionPresenter presenter;

    /**
     * Only one validator exists per controller. getValidator returns it to the presenter, which
     * attaches it to each new mapper and reads its valid state to enable Save.
     */
    private final ValidationBinder<RoleInfoDTO> validator = new BeanValidator<>(RoleInfoDTO.class);

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The presenter is given its view first, because later calls such as setCurrentRole
        // dereference the view.
        presenter.initialize(this);
        ApplicationLifeCycleManager.setOnViewVisible(root, this::updateMapperOnSlidingPane);
        // The table always lists every FBSPermission constant; which ones are granted lives in the
        // separate checkedItems set, not in the item list.
        permList.showItems(FXCollections.observableArrayList(FBSPermission.values()));
        permList.getSortOrder().add(permissionColumn);
        // Validation of RoleInfoDTO's name is reported through the default error handler on the
        // rolename text control.
        validator.bind(Handlers.defaultErrorHandler(rolename.getControl()), RoleInfoDTO::getName);
    }

    @Override
    public ValidationBinder<RoleInfoDTO> getValidator() {
        return validator;
    }

    @Override
    public BooleanProperty saveButtonDisableProperty() {
        return saveButton.disableProperty();
    }

    @Override
    public BooleanProperty cancelButtonDisableProperty() {
        return cancelButton.disableProperty();
    }

    @Override
    public void updateMapperOnSlidingPane() {
        // The presenter's mapper is null until setCurrentRole has run, so the pane receives null
        // if this is called before a role is set.
        slidingPane.setMapper(presenter.getMapper());
    }

    @Override
    public BooleanProperty deleteVisibleProperty() {
        return deleteButton.visibleProperty();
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
    public ObservableSet<FBSPermission> checkedPermissions() {
        // This returns the table's live checked set. The presenter adds and removes entries in it
        // directly, and the mapper registers it alongside the role's permission accessors.
        return permList.checkedItems();
    }

    @Override
    public StringProperty roleNameProperty() {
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
     * Activating a row toggles that permission's checked state, not the row selection.
     */
    @FXML
    public void onRowActivated(TableViewItemChangedEvent<FBSPermission> event) {
        presenter.updateCheckedPermissions(event.getItemChanged());
    }
}
