/*
 * Shows the list of local routes in a table and opens the route details form for a chosen row or
 * for a new route. The presenter fills the table through setTableContent and supplies the agency
 * branches that the details form needs. Data is loaded from the server through the presenter each
 * time the content template becomes visible.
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

import jakarta.inject.Inject;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

public class LocalRoutesController implements Initializable, LocalRoutesPresenter.View {

    @FXML
    private RadioButtonPageContent root;
    @FXML
    private ContentTableDetailsTemplate<LocalRoute> contentTableDetailsTemplate;
    @Inject
    private LocalRoutesPresenterActions presenter;
    @Inject
    private LocalRouteDetailsController localRouteDetailsController;

    private final ObservableList<LocalRoute> tableItems = FXCollections.observableArrayList();

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The presenter gets this view before the table is bound and before the visibility
        // callback is registered.
        presenter.initialize(this);

        initializeTable();
        // The callback reloads the routes from the server each time the content template becomes
        // visible.
        ApplicationLifeCycleManager.setOnViewVisible(root.getContentTemplate(),
                () -> presenter.loadDataFromServer());
    }

    private void initializeTable() {
        getTable().setItems(tableItems);
    }

    private CheckBoxTableView<LocalRoute> getTable() {
        return contentTableDetailsTemplate.getTableView();
    }

    @FXML
    private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<LocalRoute> event) {
        // Opens the details form on the route of the table row that was picked, with the
        // presenter's current agency branches.
        localRouteDetailsController.edit(event.getItemChanged().getRouteEntity(), presenter.getBranchesOfAgency());
    }

    @Override
    public void setTableContent(List<LocalRoute> localRoutes) {
        // Replaces all rows at once; the table keeps showing this same list.
        tableItems.setAll(localRoutes);
    }

    @FXML
    private void onCreateRoute() {
        // Opens the details form with a new route, using the presenter's current agency branches.
        localRouteDetailsController.create(presenter.getBranchesOfAgency());
    }
}
