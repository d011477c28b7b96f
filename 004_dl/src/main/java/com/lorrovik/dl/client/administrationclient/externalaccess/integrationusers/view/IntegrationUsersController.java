/*
 * Table page listing integration users. Each time the table template gains focus, it asks the
 * presenter to fetch again, and the presenter returns the result through setData. Choosing a row
 * opens the detail pane in edit mode by the row's id, while onCreate opens it in create mode. The
 * detail controller is injected, and both modes are delegated to it.
 */
package com.lorrovik.dl.client.administrationclient.externalaccess.integrationusers.view;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.externalaccess.integrationusers.presenter.IntegrationUsersPresenter;
import com.lorrovik.dl.security.api.IntegrationUserInfoDTO;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.master.radio.RadioButtonPageContent;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import jakarta.inject.Inject;

public class IntegrationUsersController implements Initializable, IntegrationUsersPresenter.View {

    @FXML
    private RadioButtonPageContent root;

    @FXML
    private ContentTableDetailsTemplate<IntegrationUserInfoDTO> contentTableDetailsTemplate;

    @Inject
    private IntegrationUserDetailsController integrationUserDetailsViewController;

    @Inject
    private IntegrationUsersPresenter presenter;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        presenter.initialize(this);
        // The list is reloaded whenever the table template gains focus, not after each save or
        // delete in the detail pane.
        ApplicationLifeCycleManager.setOnViewFocus(contentTableDetailsTemplate,this::onFocus);
    }

    public void onCreate() {
        // Clears the table selection before the detail pane opens in create mode.
        getUsersTable().getSelectionModel().clearSelection();
        integrationUserDetailsViewController.create();
    }

    @Override
    public void setData(ObservableList<IntegrationUserInfoDTO> users) {
        getUsersTable().showItems(users);
    }

    @FXML
    private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<IntegrationUserInfoDTO> event) {
        // Only the id goes to the detail pane, so it reloads the user from the server instead of
        // reusing the row's DTO.
        integrationUserDetailsViewController.edit(event.getItemChanged().getVersionedId().getId());
    }

    private CheckBoxTableView<IntegrationUserInfoDTO> getUsersTable() {
        return this.contentTableDetailsTemplate.getTableView();
    }

    private void onFocus() {
        presenter.fetchIntegrationUsers();
    }
}
