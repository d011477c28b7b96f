/*
 * Drives the local routes list page and opens the detail fly-in for it. The presenter gets this
 * controller as its view, reloads from the server each time the page becomes visible, and pushes
 * rows through setTableContent. Picking a row for the sliding pane opens the details controller in
 * edit mode, and the create action opens it in create mode; both pass the presenter's branches of
 * the agency.
 */
package com.lorrovik.dl.client.administrationclient.routes.local.view;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.routes.local.model.LocalRoute;
import com.lorrovik.dl.client.administrationclient.routes.local.presenter.LocalRoutesPresenter;
import com.lorrovik.dl.client.administrationclient.routes.local.presenter.LocalRoutesPresenterActions;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.master.radio.RadioButtonPageContent;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import javax.inject.Inject;

public class LocalRoutesController implements Initializable, LocalRoutesPresenter.View {

    @FXML
    private RadioButtonPageContent root;
    @FXML
    private ContentTableDetailsTemplate<LocalRoute> contentTableDetailsTemplate;

    @Inject
    private LocalRoutesPresenterActions presenter;

    @Inject
    private LocalRouteDetailsController localRouteDetailsController;

    private final ObservableList<LocalRoute> tableItems = FXCollections.observableArrayList ();

    @Override
    public void initialize (URL location, ResourceBundle resources) {
        // The presenter gets the view before the table is bound, and data arrives later through
        // the visibility callback.
        presenter.initialize (this);
        initializeTable ();

        // Reloads on every time the view becomes visible, not only the first, so the table
        // reflects changes saved elsewhere.
        ApplicationLifeCycleManager.setOnViewVisible (root.getContentTemplate (), () -> presenter.loadDataFromServer ());
    }

    private void initializeTable () {
        getTable ().setItems (tableItems);
    }

    private CheckBoxTableView<LocalRoute> getTable () {
        return contentTableDetailsTemplate.getTableView ();
    }

    @FXML
    private void onTableItemForSlidingPaneChanged (TableItemForSlidingPaneChangedEvent<LocalRoute> event) {
        // Passes the row's route entity; the details controller edits a copy of it.
        localRouteDetailsController.edit (event.getItemChanged ().getRouteEntity (), presenter.getBranchesOfAgency ());
    }

    @Override
    public void setTableContent (List<LocalRoute> localRoutes) {
        // setAll changes the list in place, so the table stays bound to the same list.
        tableItems.setAll (localRoutes);
    }

    @FXML
    private void onCreateRoute () {
        localRouteDetailsController.create (presenter.getBranchesOfAgency ());
    }
}
