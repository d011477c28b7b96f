/*
 * Shows the list of self-service users and opens the shared detail controller to create a user or
 * edit the selected one. The presenter fills the table through setData. Lifecycle callbacks reload
 * the users each time the view gains focus and reload the detail form's roles each time it becomes
 * visible.
 */
package com.lorrovik.dl.client.administrationclient.externalaccess.selfservicerights.view;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.application.lifecycle.ViewFocusListener;
import com.lorrovik.dl.application.lifecycle.ViewVisibleListener;
import com.lorrovik.dl.client.administrationclient.externalaccess.selfservicerights.presenter.SelfServiceUsersPresenter;
import com.lorrovik.dl.security.api.UserInfoDTOUser;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import jakarta.inject.Inject;

public class SelfServiceUsersController implements Initializable, SelfServiceUsersPresenter.View, ViewVisibleListener, ViewFocusListener {
    @FXML
    private ContentTableDetailsTemplate<UserInfoDTOUser> contentTableDetailsTemplate;

    @Inject
    private SelfServiceUserDetailsController selfServiceUserDetailsController;
    @Inject
    private SelfServiceUsersPresenter presenter;

    @Override
    public void initialize(final URL location, final ResourceBundle resources) {
        this.presenter.initialize(this);
        // Both hooks are registered on the template node, so the lifecycle manager calls onVisible
        // and onFocus for this view.
        ApplicationLifeCycleManager.setOnViewVisible(this.contentTableDetailsTemplate, this);
        ApplicationLifeCycleManager.setOnViewFocus(this.contentTableDetailsTemplate, this);

    }

    public void onCreate() {
        // The table selection is cleared so no row stays highlighted while an empty form is open
        // for a new user.
        this.getUsersTable().getSelectionModel().clearSelection();
        this.selfServiceUserDetailsController.create();
    }

    @Override
    public void setData(final ObservableList<UserInfoDTOUser> users) {
        this.getUsersTable().showItems(users);
    }

    @FXML
    private void onTableItemForSlidingPaneChanged(final TableItemForSlidingPaneChangedEvent<UserInfoDTOUser> event) {
        // Only the changed row's ID is passed on, and the detail presenter loads the user by that
        // ID.
        this.selfServiceUserDetailsController.edit(event.getItemChanged().getId());
    }

    private CheckBoxTableView<UserInfoDTOUser> getUsersTable() {
        return this.contentTableDetailsTemplate.getTableView();
    }

    @Override
    public void onFocus() {
        // The list is fetched again on every focus, so users saved in the detail pane show up in
        // the table.
        this.presenter.fetchExternalUsers();
    }

    @Override
    public void onVisible() {
        this.selfServiceUserDetailsController.fetchRoles();
    }
}
