/*
 * Controller of the groups table screen, serving as the view of GroupRightsPresenter and as a
 * visibility listener. Each time the table template becomes visible, the groups are loaded again.
 * Choosing a table item opens that group in the details form, and onCreate opens an empty form.
 */
package com.lorrovik.dl.client.administrationclient.userrights.group;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.application.lifecycle.ViewVisibleListener;
import com.lorrovik.dl.security.api.GroupInfoDTO;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import jakarta.inject.Inject;

public class GroupRightsViewController implements Initializable, GroupRightsPresenter.View, ViewVisibleListener {

    @FXML
    private ContentTableDetailsTemplate<GroupInfoDTO> contentTableDetailsTemplate;
    @Inject
    private GroupRightsPresenter presenter;
    @Inject
    private GroupDetailsViewController groupDetailsViewController;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        presenter.initialize(this);
        // Registers this controller for the template's visibility events, which trigger onVisible
        // and so a fresh load each time the screen is shown.
        ApplicationLifeCycleManager.setOnViewVisible(contentTableDetailsTemplate, this);

    }

    public void onCreate() {
        // Clears the selection first, so no row stays selected while the form shows a new group.
        getGroupsTable().getSelectionModel().clearSelection();
        groupDetailsViewController.create();
    }

    @Override
    public void setData(List<GroupInfoDTO> groupsDTOs) {
        getGroupsTable().showItems(FXCollections.observableArrayList(groupsDTOs));
    }

    private CheckBoxTableView<GroupInfoDTO> getGroupsTable() {
        return contentTableDetailsTemplate.getTableView();
    }

    @Override
    public void updateRow(GroupInfoDTO saved) {
        // Works on the table's source items rather than the rows shown. indexOf depends on
        // GroupInfoDTO.equals: a saved group that matches an existing entry replaces it in place,
        // while a new group gets -1 and is appended.
        ObservableList<GroupInfoDTO> items = (ObservableList<GroupInfoDTO>) getGroupsTable().getSourceItems();
        int i = items.indexOf(saved);
        if (i != -1) {
            items.set(i, saved);
        } else {
            items.add(saved);
        }
    }

    @FXML
    private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<GroupInfoDTO> event) {
        groupDetailsViewController.edit(event.getItemChanged());
    }

    @Override
    public void onVisible() {
        presenter.loadData();
    }
}
