/*
 * Fly-in view for one role, loaded from its FXML. It implements the details presenter's view by
 * forwarding to two embedded sub-controllers, one for access rights and one for permissions, and
 * to the sliding pane. The role, the save and delete actions, and the delete-button visibility are
 * spread across the sub-controllers.
 */
package com.lorrovik.dl.client.administrationclient.userrights.role;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.authorization.AccessRightEntity;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.security.api.RoleInfoDTO;
import com.lorrovik.dl.ui.controls.header.FlyInHeader;
import com.lorrovik.dl.ui.controls.templates.master.MasterFlyInTemplate;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.function.Consumer;

import javafx.beans.property.BooleanProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

@LoadFxml("/fxml/userrights/RoleDetailsView.fxml")
public class RoleDetailsViewController implements Initializable, FbsComponent<MasterFlyInTemplate>, RoleDetailsPresenter.View {
    @FXML
    private MasterFlyInTemplate root;
    @FXML
    private FlyInHeader roleHeader;
    @FXML
    private RoleAccessRightsController roleAccessRightsController;
    @FXML
    private RolePermissionController rolePermissionController;
    @Inject
    private SlidingPane slidingPane;
    @Inject
    private RoleDetailsPresenter presenter;

    /**
     * Position of the access-rights tab in the template's tab pane. accessRightsDisableProperty
     * reads the tab at this index, so the FXML must provide at least two tabs in that order.
     */
    private static final int ACCESS_TAB_INDEX = 1;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        presenter.initialize(this);
    }

    public void create() {
        presenter.create();
    }

    @Override
    public MasterFlyInTemplate getRoot() {
        return root;
    }

    @Override
    public void setDetailActions(Consumer<RoleInfoDTO> saveAction, Consumer<RoleInfoDTO> deleteAction) {
        // Both sub-controllers get the same consumers, so saving or deleting from either tab runs
        // the same tasks.
        roleAccessRightsController.setActions(saveAction, deleteAction);
        rolePermissionController.setActions(saveAction, deleteAction);
    }

    @Override
    public void setCurrentRole(RoleInfoDTO role) {
        roleAccessRightsController.setCurrentRole(role);
        rolePermissionController.setCurrentRole(role);
    }

    @Override
    public void setHeaderText(String headerText) {
        roleHeader.setHeaderTitle(headerText);
    }

    @Override
    public void showPane() {
        // The pane always opens on its first tab, whichever tab was shown last.
        root.getNavigationDisabledTabPane().getSelectionModel().selectFirst();
        slidingPane.show(this);
    }

    @Override
    public void hidePane() {
        slidingPane.tryHide();
    }

    @Override
    public BooleanProperty accessRightsDisableProperty() {
        return root.getNavigationDisabledTabPane().getTabs().get(ACCESS_TAB_INDEX).disableProperty();
    }

    @Override
    public BooleanProperty deleteButtonVisibleProperty() {
        // Delete visibility is taken from the permission controller, and the presenter binds it to
        // the EDIT state.
        return rolePermissionController.deleteVisibleProperty();
    }

    @Override
    public Set<AccessRightEntity> getAllAccessRights() {
        return roleAccessRightsController.getAllAccessRights();
    }

    @Override
    public RoleDetailsPresenter getPresenter() {
        return presenter;
    }

    public void edit(RoleInfoDTO role) {
        // Only the role's id is used: the role is reloaded through the presenter, and the pane
        // opens after the load succeeds.
        presenter.selectRow(role);
    }
}
