/*
 * Drives the circulation desk's CQL search tab. The search details controller is linked to the
 * result table, and clicking a result opens it in the shared desk record view. Checked rows can
 * become reservation basket entries or be passed to the statistics dialog. For print and export,
 * `SearchOutputPresenter` is bound to this class as its view and pulls table models back through
 * `getSearchResultModel` and `getSelectedSearchResultModel`. `initialize` sets up the presenter
 * first, then the table link, then the button bindings.
 */
package com.lorrovik.dl.client.administrationclient.search.controller;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicInformationPOJO;
import com.lorrovik.dl.ccl.search.CCLSearchResult;
import com.lorrovik.dl.client.administrationclient.bibliographicrecord.materialstatistics.MaterialStatisticsDialogController;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller.BibliographicRecordQueryParameters;
import com.lorrovik.dl.client.administrationclient.models.ModelBuilder;
import com.lorrovik.dl.client.administrationclient.print.SearchOutputPresenter;
import com.lorrovik.dl.client.administrationclient.print.SearchResultPrintingPresenter;
import com.lorrovik.dl.client.administrationclient.reservation.model.ReservationBasket;
import com.lorrovik.dl.client.administrationclient.reservation.model.ReservationItemInfo;
import com.lorrovik.dl.client.cclsearchui.CQLSearchDetailsController;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.profile.SearchContext;
import com.lorrovik.dl.template.model.DefaultSearchOutputModel;
import com.lorrovik.dl.template.model.SearchOutputModel;
import com.lorrovik.dl.template.model.TableViewModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.menu.PrintExportControl;
import com.lorrovik.dl.ui.controls.templates.content.ContentCQLTableTemplate;
import com.lorrovik.dl.ui.controls.templates.master.radio.RadioButtonPageContent;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;

/**
 * Implementing `View` lets the print/export presenter ask this controller for the full or the
 * checked-only result model.
 */
public class DeskCQLSearchController implements Initializable, SearchResultPrintingPresenter.View<SearchOutputModel> {

    @FXML
    private RadioButtonPageContent root;

    @FXML
    private ContentCQLTableTemplate searchResultTable;

    @FXML
    private Button addToReservationButton;

    @FXML
    private PrintExportControl printExportControl;

    @FXML
    private CQLSearchDetailsController cqlSearchDetailsController;

    /**
     * This is the same application-scoped instance that opens records from fly-in events.
     */
    @Inject
    private DeskBibliographicRecordController deskBibliographicRecordController;
    @Inject
    private MaterialStatisticsDialogController materialStatisticsDialogController;

    @Inject
    private ReservationBasket reservationBasket;

    @Inject
    private MessageService messageService;

    @Inject
    private SearchOutputPresenter searchOutputPresenter;


    /*initializators*/

    @Override
    public void initialize( URL location, ResourceBundle resources ) {
        // Gives the presenter this view before the table is wired up.
        searchOutputPresenter.initialize( this );
        initializeCatalogSearchTable();
        setupBindings();
    }

    private void initializeCatalogSearchTable() {
        // Connects the search form to the result table in the circulation search context.
        cqlSearchDetailsController.connect( searchResultTable, SearchContext.CIRCULATION, true, true );
    }

    /*handlers*/

    @FXML
    private void onTableItemForSlidingPaneChanged( TableItemForSlidingPaneChangedEvent<CCLSearchResult> event ) {
        // The agency comes from the last search that was run, while the branches and profile come
        // from the form's current selections. The result's MARC21 is passed along as well.
        CCLSearchResult itemChanged = event.getItemChanged();
        deskBibliographicRecordController.show(
                itemChanged.getRecordId(),
                cqlSearchDetailsController.getLastSearchedAgencyId(),
                cqlSearchDetailsController.getSelectedBranchesIds(),
                cqlSearchDetailsController.getSelectedProfile(),
                itemChanged.getMarc21() );
    }

    private void setupBindings() {
        // The button is disabled only while no row is checked. For example, 3 checked rows give
        // size 3, the equality is false, and the button is enabled.
        addToReservationButton.disableProperty().bind( Bindings.equal( Bindings.size( searchResultTable.tableView().checkedItems() ), 0 ) );
        // Printing only the selected rows follows the same rule: it is disabled while nothing is
        // checked.
        printExportControl.printSelectedMenuItemDisableProperty().bind( Bindings.equal( Bindings.size( searchResultTable.tableView().checkedItems() ), 0 ) );
    }

    @FXML
    private void onAddToReservation() {
        // Each checked result becomes one `ReservationItemInfo`, dated with the basket's default
        // interest date. Its query parameters are built without MARC21.
        List<ReservationItemInfo> reservationItemInfos = searchResultTable.tableView().checkedItems().stream()
                .map( cclSearchResult -> {
                    ReservationItemInfo info = new ReservationItemInfo(
                            cclSearchResult.getTitle(),
                            cclSearchResult.getAuthor(),
                            cclSearchResult.getMaterialTypes(),
                            cclSearchResult.getClassification(),
                            cclSearchResult.getShelvingInformation(),
                            cclSearchResult.getRecordId(),
                            reservationBasket.getDefaultInterestDate(),
                            cclSearchResult.isMaterialCategoryFlagSet(),
                            cclSearchResult.isPeriodical() );
                    info.setBibliographicRecordQueryParameters( new BibliographicRecordQueryParameters(
                            cclSearchResult.getRecordId(),
                            cqlSearchDetailsController.getLastSearchedAgencyId(),
                            cqlSearchDetailsController.getSelectedBranchesIds(),
                            cqlSearchDetailsController.getSelectedProfile() ) );
                    return info;
                } )
                .collect( Collectors.toList() );

        // The list has already been collected, so clearing the checks here keeps the items. It
        // also disables the reserve button again through its binding.
        searchResultTable.tableView().checkedItems().clear();

        // The boolean result picks the message. For example, if every item was already in the
        // basket, it is false and the "already added" notice is shown.
        boolean reservationBasketContentChanged = reservationBasket.addReservationsToBasket( reservationItemInfos );

        String key = reservationBasketContentChanged ? "desk.reservationbasket.bibliographicrecords.added" : "desk.reservationbasket.bibliographicrecords.already.added";
        messageService.showInformalNotification( Translations.translate( key ) );
    }

    @FXML
    private void onShowStatisticsDialog() {
        // Sends the record ids of the checked rows; with nothing checked, the list is empty.
        materialStatisticsDialogController.onShowDialog( searchResultTable.tableView().checkedItems().stream()
                .map( BibliographicInformationPOJO::getRecordId )
                .collect( Collectors.toList() ) );
    }

    /*print, export*/

    @FXML
    private void saveListAsXML() {
        searchOutputPresenter.exportAsXML();
    }

    @FXML
    private void saveListAsCSV() {
        searchOutputPresenter.exportAsCSV();
    }

    @FXML
    private void saveListAsHTML() {
        searchOutputPresenter.exportAsHTML();
    }

    @FXML
    private void printList() {
        searchOutputPresenter.print();
    }

    @FXML
    private void onPrintSelectedButtonClicked() {
        searchOutputPresenter.printSelected();
    }

    /*view getters*/

    @Override
    public SearchOutputModel getSearchResultModel() {
        // Builds headers and rows from every row in the table view.
        TableViewModel model = ModelBuilder.buildFromTableView( searchResultTable.getTableView() );
        return new DefaultSearchOutputModel( getPrintTitle(), cqlSearchDetailsController, model.getHeaders(), model.getRows() );
    }

    @Override
    public SearchOutputModel getSelectedSearchResultModel() {
        // Only the checked rows are included, in the table's sort order, copied into a new list.
        TableViewModel model = ModelBuilder.buildFromTableViewAndItems( searchResultTable.getTableView(), new ArrayList<>( searchResultTable.getTableView().sortedCheckedItems() ) );
        return new DefaultSearchOutputModel( getPrintTitle(), cqlSearchDetailsController, model.getHeaders(), model.getRows() );
    }

    private String getPrintTitle() {
        // Makes a title of the form "desk / search / <selected radio tab name>", with each part
        // translated.
        return Translations.translate( "mainpanel.button.desk" ) + " / " + Translations.translate( "desk.tab.search" ) + " / " + root.getRadioButtonName();
    }
}
