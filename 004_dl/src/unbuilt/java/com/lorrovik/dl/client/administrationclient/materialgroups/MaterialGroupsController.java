/*
 * Backs the material groups list screen: each time the view becomes visible it runs the fetch
 * task, and on success the fetched entities are wrapped and written into the model's shared list,
 * which the table shows directly. It also hands the table's selection model to MaterialGroupsModel
 * so other classes can clear the selection, and routes row changes to edit and the create button
 * to create on the details tab controller.
 */
package com.lorrovik.dl.client.administrationclient.materialgroups;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.materialgroups.task.FetchMaterialGroupsTask;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TableColumn;

import javax.inject.Inject;

public class MaterialGroupsController implements Initializable {
    @Inject private MaterialGroupsModel materialGroupsModel;
    @Inject private FetchMaterialGroupsTask fetchMaterialGroupsTask;
    @Inject private MaterialGroupDetailsTabController materialGroupDetailsTabController;
    @FXML private ContentTableDetailsTemplate<MaterialGroupEntityWrapper> root;
    @FXML private TableColumn materialGroupNameTableColumn;

    private void onSucceeded(List<MaterialGroupEntity> materialGroupEntityList) {
        // setAll replaces the whole content in one change, so rows from earlier fetches do not
        // linger and the table updates without being given a new list.
        materialGroupsModel.getMaterialGroupsList()
                .setAll(materialGroupEntityList.stream()
                        .map(MaterialGroupEntityWrapper::new)
                        .collect(Collectors.toList())
                );
    }

    @Override public void initialize(URL location, ResourceBundle resources) {
        ApplicationLifeCycleManager.setOnViewVisible(root, this::onSelected);
        fetchMaterialGroupsTask.onSucceeded(this::onSucceeded);
        initializeTable();
    }

    private void initializeTable() {
        // Refreshes only on a change to true; since the flag starts true, it must go false and
        // back to true before a refresh happens.
        materialGroupsModel.refreshTableProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                getTable().refresh();
            }
        });
        // Until this runs, getMaterialGroupsTableSelectionModel returns null, so callers such as
        // the details presenter depend on this controller having been initialized.
        materialGroupsModel.setMaterialgroupsTableSelectionModel(getTable().getSelectionModel());
        getTable().showItems(materialGroupsModel.getMaterialGroupsList());
    }

    private CheckBoxTableView<MaterialGroupEntityWrapper> getTable() {
        return root.getTableView();
    }

    @FXML private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<MaterialGroupEntityWrapper> event) {
        materialGroupDetailsTabController.edit(event.getItemChanged().getMaterialGroupEntity());
    }

    private void onSelected() {
        fetchMaterialGroupsTask.run();
    }

    @FXML private void onCreateMaterialGroup() {
        materialGroupDetailsTabController.create();
    }
}
