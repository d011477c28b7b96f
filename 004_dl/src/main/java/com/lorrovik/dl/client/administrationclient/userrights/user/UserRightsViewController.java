/*
 * Controller for the user-rights user list, acting as the presenter's View. On initialize it hands
 * itself to the presenter and registers with the lifecycle manager, so each time the table
 * template becomes visible the presenter reloads the users. setData receives the user list for the
 * checkbox table. Selecting a row opens the details controller in edit mode, and onCreate clears
 * the selection and opens it in create mode.
 */
package com.lorrovik.dl.client.administrationclient.userrights.user;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.application.lifecycle.ViewVisibleListener;
import com.lorrovik.dl.security.api.UserInfoDTOUser;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import jakarta.inject.Inject;

public class UserRightsViewController implements Initializable, UserRightsPresenter.View, ViewVisibleListener {

    @FXML
    private ContentTableDetailsTemplate<UserInfoDTOUser> contentTableDetailsTemplate;

    @Inject
    private UserRightsPresenter presenter;

    @Inject
    private UserDetailsViewController userDetailsViewController;


    public UserRightsViewController() {
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The presenter must hold this view before any visibility callback can trigger loadData.
        presenter.initialize(this);
        ApplicationLifeCycleManager.setOnViewVisible(contentTableDetailsTemplate, this);
    }

    public void onCreate() {
        // Clearing the selection first means no table row stays highlighted as the item being
        // edited while the details pane is creating a new user.
        getUsersTable().getSelectionModel().clearSelection();
        userDetailsViewController.create();
    }

    @Override
    public void setData(ObservableList<UserInfoDTOUser> userInfoDTOs) {
        // A new observable list is built from the argument, so later changes to the caller's list
        // do not reach the table.
        getUsersTable().showItems(FXCollections.observableArrayList(userInfoDTOs));
    }

    private CheckBoxTableView<UserInfoDTOUser> getUsersTable() {
        return contentTableDetailsTemplate.getTableView();
    }

    @FXML
    private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<UserInfoDTOUser> event) {
        userDetailsViewController.edit(event.getItemChanged());
    }

    @Override
    public void onVisible() {
        // Reloads on every visibility change, so the table is refreshed whenever the view is shown
        // again, not only on first display.
        presenter.loadData();
    }

}
