/*
 * Shows the role table and routes items to the role details controller. The controller registers
 * itself as a visibility listener, so each time the view becomes visible the presenter reloads all
 * roles into the table. Choosing a table item opens it for editing, and onCreate clears the
 * selection and starts a new role. updateRow and removeRow change the table's source list in
 * place, so no reload is needed.
 */
package com.lorrovik.dl.client.administrationclient.userrights.role;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.application.lifecycle.ViewVisibleListener;
import com.lorrovik.dl.security.api.RoleInfoDTO;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

public class RoleRightsViewController implements Initializable, RoleRightsPresenter.View, ViewVisibleListener {

    @FXML
    private ContentTableDetailsTemplate<RoleInfoDTO> contentTableDetailsTemplate;

    @Inject
    private RoleRightsPresenter presenter;

    @Inject
    private RoleDetailsViewController roleDetailsViewController;

    public void initialize(URL location, ResourceBundle resources) {
        presenter.initialize(this);
        ApplicationLifeCycleManager.setOnViewVisible(contentTableDetailsTemplate, this);
    }

    public void onCreate() {
        // The selection is cleared so that no existing row stays selected while a new role is
        // being created.
        getRolesTable().getSelectionModel().clearSelection();
        roleDetailsViewController.create();
    }

    @Override
    public void setData(List<RoleInfoDTO> data) {
        getRolesTable().showItems(FXCollections.observableArrayList(data));
    }

    private CheckBoxTableView<RoleInfoDTO> getRolesTable() {
        return contentTableDetailsTemplate.getTableView();
    }

    @Override
    public void updateRow(RoleInfoDTO saved) {
        // The source items are cast to an ObservableList so that rows can be replaced, added or
        // removed in place.
        final ObservableList<RoleInfoDTO> items = (ObservableList<RoleInfoDTO>) getRolesTable().getSourceItems();
        // The match uses equals: a saved role equal to an existing entry replaces it at the same
        // index, while one with no match, such as a newly created role, is appended.
        if (items.contains(saved)) {
            items.set(items.indexOf(saved), saved);
        } else {
            items.add(saved);
        }
    }

    @FXML
    private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<RoleInfoDTO> event) {
        roleDetailsViewController.edit(event.getItemChanged());
    }

    @Override
    public void removeRow(RoleInfoDTO deletedRow) {
        final ObservableList<RoleInfoDTO> items = (ObservableList<RoleInfoDTO>) getRolesTable().getSourceItems();
        // Removes the first entry equal to the deleted role, and does nothing if there is no such
        // entry.
        items.remove(deletedRow);
    }

    /**
     * Reloads the roles every time the view becomes visible, so the table reflects changes made
     * elsewhere.
     */
    @Override
    public void onVisible() {
        presenter.loadData();
    }
}
