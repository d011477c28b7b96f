/*
 * Search screen that finds acquisition candidates by a minimum number of reservations, extending
 * the shared acquisition search controller and acting as the view for its presenter. Setup runs
 * the base initialisation, hands this view to the presenter and starts pagination, then adds a
 * reservation-count column that sorts the results highest first. The presenter reads the entered
 * minimum through this view when a search is triggered. The same table content, with the entered
 * criterion, feeds the search output model built for the base class.
 */
package com.lorrovik.dl.client.administrationclient.search.controller;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.administrationclient.datetablecellfactory.FormattedTableCellFactory;
import com.lorrovik.dl.api.SearchCriteriaSupport;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.ccl.search.CCLSearchResult;
import com.lorrovik.dl.client.administrationclient.models.ModelBuilder;
import com.lorrovik.dl.client.administrationclient.search.presenter.AbstractAcquisitionSearchPresenter;
import com.lorrovik.dl.client.administrationclient.search.presenter.ReservationAcquisitionSearchPresenter;
import com.lorrovik.dl.client.administrationclient.search.presenter.ReservationAcquisitionSearchView;
import com.lorrovik.dl.template.model.DefaultSearchOutputModel;
import com.lorrovik.dl.template.model.SearchOutputModel;
import com.lorrovik.dl.template.model.TableViewModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.SearchButton;
import com.lorrovik.dl.ui.controls.templates.content.ContentCQLTableTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlNumericTextField;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;

import jakarta.inject.Inject;

public class ReservationAcquisitionSearchController extends AbstractAcquisitionSearchController implements ReservationAcquisitionSearchView {
    @FXML
    private LabelControlNumericTextField reservationInput;

    @FXML
    private SearchButton searchButton;

    @Inject
    private ReservationAcquisitionSearchPresenter reservationSearchPresenter;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        super.initialize(location, resources);

        reservationSearchPresenter.initialize(this);

        reservationSearchPresenter.startPagination();

        // Keeps the search from being started until a number has been entered.
        searchButton.disableProperty().bind(reservationInput.numberProperty().isNull());

        ApplicationLifeCycleManager.setOnViewVisible(reservationInput, () -> reservationInput.requestFocus());
        // Each time the result table gains view focus the presenter refetches the material
        // selection lists, so lists created elsewhere show up in the combo box.
        ApplicationLifeCycleManager.setOnViewFocus(searchResultTable, () -> reservationSearchPresenter.fetchMaterialSelectionLists());
    }

    @Override
    protected AbstractAcquisitionSearchPresenter getPresenter() {
        // Lets the base class drive the shared search behaviour through the reservation presenter.
        return reservationSearchPresenter;
    }

    @Override
    protected void initializeCQLSearchTable() {
        this.createNumberOfReservationsColumn();

        // Only enable when item is checked
        addToMaterialSelectionList.disableProperty().bind(Bindings.equal(Bindings.size(searchResultTable.tableView().checkedItems()), 0).or(materialSelectionListCombobox.selectedItemProperty().isNull()));
    }

    @Override
    public ContentCQLTableTemplate getSearchResultTable() {
        return this.searchResultTable;
    }

    @Override
    public Long getMinimumNumberOfReservations() {
        // Narrows the entered number through intValue and widens it back to long; with the search
        // button bound to a non-null number, button-triggered searches always have a value here.
        return (long) reservationInput.getNumber().intValue();
    }

    @Override
    public void focusSearchInput() {
        this.reservationInput.requestFocus();
    }

    private void createNumberOfReservationsColumn() {
        final TableColumn<CCLSearchResult, Long> numberOfReservationsColumn = new TableColumn<>();

        numberOfReservationsColumn.setText(Translations.translate("cqlsearchresulttable.numberofreservations"));

        FormattedTableCellFactory<CCLSearchResult, Long> cellFactory = new FormattedTableCellFactory<>();
        cellFactory.setDisplayTooltip(true);
        numberOfReservationsColumn.setCellFactory(cellFactory);
        // Values come from each result's reservationsCount property.
        numberOfReservationsColumn.setCellValueFactory(new PropertyValueFactory<>("reservationsCount"));
        // Width is given as 100 for all three size arguments.
        searchResultTable.setTableColumnWidth(numberOfReservationsColumn, 100, 100, 100);

        numberOfReservationsColumn.setSortType(TableColumn.SortType.DESCENDING);
        searchResultTable.getTableColumns().add(numberOfReservationsColumn);
        // Adding the column to the sort order with a descending sort type shows the most-reserved
        // titles first.
        searchResultTable.getTableView().getSortOrder().add(numberOfReservationsColumn);
    }

    @Override
    public void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<CCLSearchResult> event) {
        // Opens the bibliographic view for the newly selected row's record, scoped to the
        // presenter's agency.
        this.materialAcquisitionBibliographicViewTabController.show(event.getItemChanged().getRecordId(), reservationSearchPresenter.getAgencyId());
    }

    @Override
    protected SearchOutputModel getSearchResultModel() {
        // Output title joins two translated labels with " / ", giving the form "Acquire / Search".
        String title = Translations.translate("mainpanel.button.acquire") + " / " + Translations.translate("materialacquisition.tab.search");

        // Lambda defers reading the criterion until the output model asks for it, so it reflects
        // the input at that moment.
        SearchCriteriaSupport criteriaSupport = () -> reservationInput.getSearchCriterion();

        // Headers and rows are taken from the table as currently shown.
        TableViewModel model = ModelBuilder.buildFromTableView(searchResultTable.tableView());
        return new DefaultSearchOutputModel(title, criteriaSupport, model.getHeaders(), model.getRows());
    }

    @FXML
    public void performReservationSearch() {
        reservationSearchPresenter.onSearchTriggered();
    }
}
