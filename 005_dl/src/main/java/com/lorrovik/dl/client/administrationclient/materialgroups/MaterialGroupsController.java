/*
 * Drives the material group table. When the view becomes visible it runs the fetch task, and on
 * success it replaces the contents of the model's list, which the table displays. Choosing a row
 * for the sliding pane opens the details tab controller in edit mode, and the create action opens
 * it for a new group. The table's selection model is handed to the shared model so other code can
 * read the current selection.
 */
package com.lorrovik.dl.client.administrationclient.materialgroups;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.materialgroups.task.FetchMaterialGroupsTask;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.value.ChangeListener;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TableColumn;

public class MaterialGroupsController implements Initializable {

    @Inject
    private MaterialGroupsModel materialGroupsModel;
    @Inject
    private FetchMaterialGroupsTask fetchMaterialGroupsTask;
    @Inject
    private MaterialGroupDetailsTabController materialGroupDetailsTabController;
    @FXML
    private ContentTableDetailsTemplate<MaterialGroupEntityWrapper> root;
    @FXML
    private TableColumn materialGroupNameTableColumn;

    /**
     * setAll replaces the contents in place, so the list instance passed to showItems during
     * initialisation stays the same and picks up each fetch result. Each entity gets a new
     * wrapper.
     */
    private void onSucceeded(final List<MaterialGroupEntity> materialGroupEntityList) {
        materialGroupsModel.getMaterialGroupsList()
                           .setAll(materialGroupEntityList.stream()
                                                          .map(MaterialGroupEntityWrapper::new)
                                                          .collect(Collectors.toList()));
    }

    @Override
    public void initialize(final URL location, final ResourceBundle resources) {
        // Loading is tied to the view becoming visible rather than to initialisation, so the list
        // is fetched again each time onSelected is invoked.
        ApplicationLifeCycleManager.setOnViewVisible(root, this::onSelected);
        // The success handler is registered before any fetch can start through onSelected.
        fetchMaterialGroupsTask.onSucceeded(this::onSucceeded);
        initializeTable();

    }

    private void initializeTable() {
        materialGroupsModel.refreshTableProperty().addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> {
            // Only a change to true triggers a refresh. The property starts as true in the model,
            // so it must first be set to false and then back to true before the first refresh
            // here.
            if (newValue) {
                getTable().refresh();
            }
        });

        // Stores the selection model in the singleton model, which stays null until this runs.
        materialGroupsModel.setMaterialgroupsTableSelectionModel(getTable().getSelectionModel());
        getTable().showItems(materialGroupsModel.getMaterialGroupsList());
    }

    private CheckBoxTableView<MaterialGroupEntityWrapper> getTable() {
        return root.getTableView();
    }

    @FXML
    private void onTableItemForSlidingPaneChanged(final TableItemForSlidingPaneChangedEvent<MaterialGroupEntityWrapper> event) {
        // Passes the entity of the row that changed to edit mode.
        materialGroupDetailsTabController.edit(event.getItemChanged().getMaterialGroupEntity());
    }

    /**
     * Runs when the view becomes visible, per the registration in initialize.
     */
    private void onSelected() {
        fetchMaterialGroupsTask.run();
    }

    @FXML
    private void onCreateMaterialGroup() {
        materialGroupDetailsTabController.create();
    }

}
