/*
 * The controller for the roles table. Each time the view becomes visible it asks the presenter to
 * reload the roles. Choosing a table item opens it in RoleDetailsViewController for editing, and
 * onCreate opens an empty form. Saved and deleted roles are merged into the table's source items.
 */
package com.lorrovik.dl.client.administrationclient.userrights.role;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.application.lifecycle.ViewVisibleListener;
import com.lorrovik.dl.security.api.RoleInfoDTO;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import javax.inject.Inject;

@SuppressWarnings("all")
public class RoleRightsViewController implements Initializable, RoleRightsPresenter.View, ViewVisibleListener {

    @FXML
    private ContentTableDetailsTemplate<RoleInfoDTO> contentTableDetailsTemplate;

    @Inject
    private RoleRightsPresenter presenter;
    @Inject
    private RoleDetailsViewController roleDetailsViewController;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        presenter.initialize(this);
        // This controller registers itself as the visibility listener, so onVisible is what
        // triggers loadData.
        ApplicationLifeCycleManager.setOnViewVisible(contentTableDetailsTemplate, this);
    }

    public void onCreate() {
        // The selection is cleared so no existing role stays highlighted while a new one is being
        // created.
        getRolesTable().getSelectionModel().clearSelection();
        roleDetailsViewController.create();
    }

    @Override
    public void setData(List<RoleInfoDTO> roles) {
        getRolesTable().showItems(FXCollections.observableArrayList(roles));
    }

    private CheckBoxTableView<RoleInfoDTO> getRolesTable() {
        return contentTableDetailsTemplate.getTableView();
    }

    @Override
    public void updateRow(RoleInfoDTO saved) {
        // Changes go to the source items rather than the displayed view of them, so the table
        // reflects them.
        ObservableList<RoleInfoDTO> items = getRolesTable().getSourceItems();
        // contains and indexOf rely on RoleInfoDTO equality. A matching role at index 2 is
        // replaced in place; a role with no match is appended at the end.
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
        ObservableList<RoleInfoDTO> items = getRolesTable().getSourceItems();
        // The row is removed by equality, and the list is left unchanged if no item matches.
        items.remove(deletedRow);
    }

    @Override
    public void onVisible() {
        presenter.loadData();
    }
}
