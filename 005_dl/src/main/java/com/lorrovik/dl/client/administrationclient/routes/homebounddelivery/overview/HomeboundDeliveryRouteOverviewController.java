/*
 * Controls the homebound delivery route overview page. It shows routes in a single-select table
 * and forwards user actions to an injected presenter, which calls back through the View interface.
 * The table shows the presenter's observable route list directly, so the presenter's changes to
 * that list reach the table without further calls. Routes are fetched from the server when the
 * page content becomes visible. The print and export handlers go through a SearchOutputPresenter,
 * which builds its output from the table's current headers and rows.
 */
package com.lorrovik.dl.client.administrationclient.routes.homebounddelivery.overview;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.models.ModelBuilder;
import com.lorrovik.dl.client.administrationclient.print.SearchOutputPresenter;
import com.lorrovik.dl.client.administrationclient.routes.homebounddelivery.details.HomeboundDeliveryRouteDetailsController;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryRouteEntity;
import com.lorrovik.dl.template.model.DefaultSearchOutputModel;
import com.lorrovik.dl.template.model.SearchOutputModel;
import com.lorrovik.dl.template.model.TableViewModel;
import com.lorrovik.dl.template.model.TableViewRowModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.RemoveIconButton;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.master.radio.RadioButtonPageContent;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

public class HomeboundDeliveryRouteOverviewController implements Initializable, HomeboundDeliveryRouteOverviewPresenter.View {

    @FXML
    private RadioButtonPageContent root;

    @FXML
    private ContentTableDetailsTemplate<HomeboundDeliveryRouteEntity> contentTableDetailsTemplate;

    @FXML
    private RemoveIconButton removeIconButton;

    @Inject
    private HomeboundDeliveryRouteDetailsController homeboundDeliveryRoutesDetailsController;

    @Inject
    private HomeboundDeliveryRouteOverviewPresenterActions presenter;

    @Inject
    private SearchOutputPresenter searchOutputPresenter;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The presenter gets this view first, so it can take the details controller and register
        // its tasks before the table is filled or a reload can start.
        presenter.initialize(this);
        // A supplier is passed rather than a model, so each print or export reads the table as it
        // is at that moment.
        searchOutputPresenter.initialize(this::getSearchResultModel);
        setupBindings();
        initializeTable();
        // Fetching is tied to the content template becoming visible rather than done here, and it
        // runs through the presenter's fetch task.
        ApplicationLifeCycleManager.setOnViewVisible(root.getContentTemplate(), () -> presenter.loadRoutesFromServer());
    }

    private void setupBindings() {
        // The remove button is disabled while the count of selected items equals 0, that is,
        // whenever nothing is selected.
        removeIconButton.disableProperty()
                .bind(Bindings.equal(Bindings.size(contentTableDetailsTemplate.tableView().getSelectionModel().getSelectedItems()), 0));
    }

    private void initializeTable() {
        getTable().showItems(presenter.getRoutesList());
        // With single selection, getSelectedItem in onDeleteButtonClicked names exactly the one
        // route chosen.
        getTable().setIsSingleSelect(true);
    }

    private CheckBoxTableView<HomeboundDeliveryRouteEntity> getTable() {
        return contentTableDetailsTemplate.getTableView();
    }

    @FXML
    private void onAddButtonClicked() {
        presenter.onAddButtonClicked();
    }

    @FXML
    private void onDeleteButtonClicked() {
        // This is the one selected route, or null when nothing is selected.
        HomeboundDeliveryRouteEntity selectedRoute = contentTableDetailsTemplate.tableView().getSelectionModel().getSelectedItem();
        presenter.onDeleteButtonClicked(selectedRoute);
    }

    @FXML
    private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<HomeboundDeliveryRouteEntity> event) {
        presenter.onTableItemForSlidingPaneChanged(event.getItemChanged());
    }

    @Override
    public void resetSelection() {
        contentTableDetailsTemplate.tableView().getSelectionModel().clearSelection();
    }

    @Override
    public void refreshTableContent() {
        contentTableDetailsTemplate.getTableView().refresh();
    }

    @Override
    public void selectRouteEntity(HomeboundDeliveryRouteEntity route) {
        // indexOf finds the position by equals, so this still works after the presenter has
        // swapped in a new instance of the same route returned by the server.
        int routeIndex = contentTableDetailsTemplate.getTableView().getItems().indexOf(route);
        contentTableDetailsTemplate.getTableView().getSelectionModel().clearAndSelect(routeIndex);
        // Scrolling makes the reselected route visible even when it lies outside the visible rows,
        // for example a route just added at the end of the list.
        contentTableDetailsTemplate.getTableView().scrollTo(route);
    }

    @Override
    public HomeboundDeliveryRouteDetailsController getDetailsController() {
        return homeboundDeliveryRoutesDetailsController;
    }

    @FXML
    private void printList() {
        searchOutputPresenter.print();
    }

    @FXML
    private void saveListAsHTML() {
        searchOutputPresenter.exportAsHTML();
    }

    @FXML
    private void saveListAsCSV() {
        searchOutputPresenter.exportAsCSV();
    }

    @FXML
    private void saveListAsXML() {
        searchOutputPresenter.exportAsXML();
    }

    private SearchOutputModel<TableViewRowModel> getSearchResultModel() {
        String title = Translations.translate("mainpanel.button.admin") + " / " + Translations.translate("administration.homebounddelivery");
        // Headers and rows are read from the table at call time, so export follows the table's
        // current order and contents.
        TableViewModel model = ModelBuilder.buildFromTableView(contentTableDetailsTemplate.getTableView());
        // The title joins two translated labels with " / ", and the second argument is passed as
        // null.
        return new DefaultSearchOutputModel(title, null, model.getHeaders(), model.getRows());
    }
}
