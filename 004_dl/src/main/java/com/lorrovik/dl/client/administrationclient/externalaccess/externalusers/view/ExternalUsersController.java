/*
 * Controls the external users page: a table of users plus the detail controller that edits them.
 * Selecting a table row opens that user for editing by name, and onCreate opens an empty form.
 * Application lifecycle callbacks reload data: gaining focus refetches the user list, and becoming
 * visible refetches the roles the detail pane offers.
 */
package com.lorrovik.dl.client.administrationclient.externalaccess.externalusers.view;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.application.lifecycle.ViewFocusListener;
import com.lorrovik.dl.application.lifecycle.ViewVisibleListener;
import com.lorrovik.dl.client.administrationclient.externalaccess.externalusers.presenter.ExternalUsersPresenter;
import com.lorrovik.dl.security.api.ExternalUserInfoDTOUser;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import jakarta.inject.Inject;

public class ExternalUsersController implements Initializable, ExternalUsersPresenter.View, ViewVisibleListener, ViewFocusListener {

    @FXML
    private ContentTableDetailsTemplate<ExternalUserInfoDTOUser> contentTableDetailsTemplate;

    @Inject
    private ExternalUserDetailsController externalUserDetailsController;

    @Inject
    private ExternalUsersPresenter presenter;

    public void initialize(URL location, ResourceBundle resources) {
        presenter.initialize(this);
        // Registers this controller for visibility and focus events on the template node, which
        // trigger onVisible and onFocus.
        ApplicationLifeCycleManager.setOnViewVisible(contentTableDetailsTemplate, this);
        ApplicationLifeCycleManager.setOnViewFocus(contentTableDetailsTemplate, this);
    }

    public void onCreate() {
        // Clears the selection so no row appears to be the user shown in the create form.
        getUsersTable().getSelectionModel().clearSelection();
        externalUserDetailsController.create();
    }

    @Override
    public void setData(ObservableList<ExternalUserInfoDTOUser> users) {
        getUsersTable().showItems(users);
    }

    @FXML
    private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<ExternalUserInfoDTOUser> event) {
        // Only the name is passed on; the detail presenter reloads the full user from the server
        // by that name.
        externalUserDetailsController.edit(event.getItemChanged().getName());
    }

    private CheckBoxTableView<ExternalUserInfoDTOUser> getUsersTable() {
        return contentTableDetailsTemplate.getTableView();
    }

    @Override
    public void onFocus() {
        // Each focus reloads the whole list, so changes saved or deleted in the detail pane appear
        // in the table.
        presenter.fetchExternalUsers();
    }

    @Override
    public void onVisible() {
        // Refreshes the roles on each visibility change so the roles offered in the detail pane
        // stay current.
        externalUserDetailsController.fetchRoles();
    }
}
