/*
 * Drives the homebound delivery route admin screen as the JavaFX view half of a view/presenter
 * pair: on FXML initialization it registers itself with the presenter, which then calls back
 * through the View methods to clear, refresh or select table rows. Button and table events are
 * forwarded to the presenter without any logic of their own. The table shows the presenter's
 * observable route list in single-select mode, and the routes are reloaded from the server when
 * the page content becomes visible. Print and export actions build their output from the table's
 * current headers and rows.
 */
package com.lorrovik.dl.client.administrationclient.routes.homebounddelivery.overview;

import static com.lorrovik.dl.translation.client.Translations.translate;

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
import com.lorrovik.dl.ui.controls.buttons.RemoveIconButton;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.master.radio.RadioButtonPageContent;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import javax.inject.Inject;

public class HomeboundDeliveryRouteOverviewController implements Initializable, HomeboundDeliveryRouteOverviewPresenter.View {

    @FXML private RadioButtonPageContent root;
    @FXML private ContentTableDetailsTemplate<HomeboundDeliveryRouteEntity> contentTableDetailsTemplate;
    @FXML private RemoveIconButton removeIconButton;

    @Inject private HomeboundDeliveryRouteDetailsController homeboundDeliveryRoutesDetailsController;
    @Inject private HomeboundDeliveryRouteOverviewPresenterActions presenter;
    @Inject private SearchOutputPresenter searchOutputPresenter;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Must run first, because the presenter stores this view, pulls the details controller
        // from it and registers its task handlers here; the visibility callback below can only
        // load routes after that.
        presenter.initialize(this);
        // A method reference is passed rather than a built model, so each print or export reads
        // the table as it is at that moment.
        searchOutputPresenter.initialize(this::getSearchResultModel);
        setupBindings();
        initializeTable();
        // Registers the reload as a visibility callback instead of loading once, so the list is
        // fetched again when the page is shown.
        ApplicationLifeCycleManager.setOnViewVisible(root.getContentTemplate(), () -> presenter.loadRoutesFromServer());
    }

    private void setupBindings() {
        // Binding instead of a one-off check keeps the remove button disabled exactly while the
        // selected-item count is 0 and re-enables it as soon as a row is picked.
        removeIconButton.disableProperty().bind(Bindings.equal(Bindings.size(contentTableDetailsTemplate.tableView().getSelectionModel().getSelectedItems()), 0));
    }

    private void initializeTable() {
        // The table gets the presenter's own observable list, which the presenter's tasks change
        // in place with add, remove and setAll.
        getTable().showItems(presenter.getRoutesList());
        // Single select keeps getSelectedItem in the delete handler unambiguous.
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
        // The disable binding on the remove button means this normally runs with one selected
        // route.
        final HomeboundDeliveryRouteEntity selectedRoute = contentTableDetailsTemplate.tableView().getSelectionModel().getSelectedItem();
        presenter.onDeleteButtonClicked(selectedRoute);
    }

    @FXML
    private void onTableItemForSlidingPaneChanged(final TableItemForSlidingPaneChangedEvent<HomeboundDeliveryRouteEntity> event) {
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
    public void selectRouteEntity(final HomeboundDeliveryRouteEntity route) {
        // indexOf compares with equals, so a route returned by the server that equals a listed
        // entry is found at that entry's position.
        final int routeIndex = contentTableDetailsTemplate.getTableView().getItems().indexOf(route);
        // clearAndSelect drops any earlier selection before selecting the found row.
        contentTableDetailsTemplate.getTableView().getSelectionModel().clearAndSelect(routeIndex);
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
        // Joins two translated labels, giving a subtitle of the form "<admin label> / <homebound
        // delivery label>".
        final String subTitle = translate("mainpanel.button.admin") + " / " + translate("administration.homebounddelivery");
        // Builds the headers and rows from the table view itself, so the output follows the
        // columns and order currently shown.
        final TableViewModel model = ModelBuilder.buildFromTableView(contentTableDetailsTemplate.getTableView());
        return new DefaultSearchOutputModel<>(subTitle, null, model.getHeaders(), model.getRows());
    }
}
