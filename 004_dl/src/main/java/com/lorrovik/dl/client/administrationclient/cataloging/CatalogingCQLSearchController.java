/*
 * Lets the user run CQL searches for cataloging, open a result for editing, create a new record,
 * and print or export the result list. initialize hands the output presenter a supplier for the
 * list model and connects the search details controller to the result table in the cataloging
 * search context. Creating and editing records is delegated to the injected CatalogingController.
 */
package com.lorrovik.dl.client.administrationclient.cataloging;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.ccl.search.CCLSearchResult;
import com.lorrovik.dl.client.administrationclient.models.ModelBuilder;
import com.lorrovik.dl.client.administrationclient.print.SearchOutputPresenter;
import com.lorrovik.dl.client.cclsearchui.CQLSearchDetailsController;
import com.lorrovik.dl.profile.SearchContext;
import com.lorrovik.dl.template.model.DefaultSearchOutputModel;
import com.lorrovik.dl.template.model.SearchOutputModel;
import com.lorrovik.dl.template.model.TableViewModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.ContentCQLTableTemplate;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import jakarta.inject.Inject;

/******************************************************************************
 * Allows the user to search material and create / edit records.
 ******************************************************************************/
public class CatalogingCQLSearchController implements Initializable {

    @FXML
    private CQLSearchDetailsController cqlSearchDetailsController;

    @FXML
    private ContentCQLTableTemplate searchResultTable;

    @Inject
    private SearchOutputPresenter searchOutputPresenter;

    @Inject
    private CatalogingController catalogingController;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The model is supplied by method reference, so it is built from the table's current rows
        // each time a print or export runs, not once at start-up.
        searchOutputPresenter.initialize(this::getSearchResultModel);
        initializeCQLSearchTable();
    }

    @FXML
    private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<CCLSearchResult> event) {
        CCLSearchResult itemChanged = event.getItemChanged();
        // The agency id comes from the search details controller rather than from the result row,
        // so the record is opened for the agency of the last search.
        catalogingController.editBibliographicRecord(itemChanged.getRecordId(),
            cqlSearchDetailsController.getLastSearchedAgencyId(),
            itemChanged.getTitle().getValue(),
            itemChanged.getMarc21());
    }

    @FXML
    private void onCreate() {
        catalogingController.createBibliographicRecord();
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

    private void initializeCQLSearchTable() {
        cqlSearchDetailsController.connect(searchResultTable, SearchContext.CATALOGING);
    }

    private SearchOutputModel getSearchResultModel() {
        TableViewModel model = ModelBuilder.buildFromTableView(searchResultTable.getTableView());
        // The search details controller is passed into the output model along with the title and
        // the headers and rows copied out of the table model.
        return new DefaultSearchOutputModel(getPrintTitle(), cqlSearchDetailsController, model.getHeaders(), model.getRows());
    }

    private String getPrintTitle() {
        // Joins the translated acquire, cataloging and search labels with " / " to form a
        // breadcrumb-style title for printed and exported lists.
        return Translations.translate("mainpanel.button.acquire") + " / " + Translations.translate("materialacquisition.tab.cataloging") + " / "
            + Translations.translate("materialacquisition.cataloging.radio.button.search");
    }

}
