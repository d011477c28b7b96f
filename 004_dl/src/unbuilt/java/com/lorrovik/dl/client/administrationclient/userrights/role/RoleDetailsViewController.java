/*
 * Controller of the role detail fly-in loaded from its FXML. It registers itself with the
 * presenter as the view. It fans role and action calls out to the nested access-rights and
 * permission controllers, so both tabs edit the same role object and share the save and delete
 * callbacks. Showing and hiding the pane go through the injected sliding pane.
 */
package com.lorrovik.dl.client.administrationclient.userrights.role;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.authorization.AccessRightEntity;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.security.api.RoleInfoDTO;
import com.lorrovik.dl.ui.controls.header.FlyInHeader;
import com.lorrovik.dl.ui.controls.templates.master.MasterFlyInTemplate;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.function.Consumer;

import javafx.beans.property.BooleanProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import javax.inject.Inject;

@LoadFxml(value = "/fxml/userrights/RoleDetailsView.fxml")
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
     * Index of the tab whose disabled state accessRightsDisableProperty returns; it depends on the
     * tab order defined in the FXML.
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
        // The first tab is selected before every showing, so a new role does not open on the
        // access-rights tab that create disables.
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
        // Only the permission controller's delete button is returned; the presenter binds its
        // visibility to the edit state.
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
        presenter.edit(role);
    }
}
