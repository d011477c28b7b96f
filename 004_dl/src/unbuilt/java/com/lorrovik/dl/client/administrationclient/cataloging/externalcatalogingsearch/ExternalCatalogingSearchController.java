/*
 * Runs CQL searches against a chosen external catalogue and shows the paged results in a table.
 * initialize starts loading the catalogue names for the user's agency, which fill the combo box
 * when the load succeeds. It then wires the search field, the table's page requests and two busy
 * tasks: one fetches offset 0 for a new query, and the other fetches later pages the table asks
 * for. Both tasks read the query and catalogue captured by executeCQLSearch, so paging stays on
 * the same search even after the inputs are edited. Choosing a result passes its MARC21 record to
 * the catalogue tab controller.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.externalcatalogingsearch;

import com.lorrovik.dl.administrationclient.customtable.PaginationModel;
import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.barcodeclient.BarcodeScannerForTextFields;
import com.lorrovik.dl.ccl.search.CCLSearchResource;
import com.lorrovik.dl.ccl.search.externalcatalogue.ExternalCatalogingDiagnosticsException;
import com.lorrovik.dl.ccl.search.externalcatalogue.ExternalCatalogingSearchResult;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.cataloging.CatalogingController;
import com.lorrovik.dl.client.administrationclient.cataloging.cicerocatalogue.CiceroCatalogueTabController;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.cclsearchui.CQLSearchTextField;
import com.lorrovik.dl.client.cclsearchui.LabelControlCQLSearchTextField;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.searches.win.CQLSearchHistoryList;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.profile.SearchContext;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.bindings.CiceroBindings;
import com.lorrovik.dl.ui.controls.buttons.ResetButton;
import com.lorrovik.dl.ui.controls.buttons.SearchButton;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.lorrovik.dl.ui.controls.templates.master.radio.RadioButtonPageContent;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.xml.schemas.configuration.externalcatalogingsearchconfiguration.ExternalCatalogue;
import com.systematic.ll.cicero.bibliographicrecord.adapter.Provider;

import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import javax.enterprise.event.Event;
import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

@LoadFxml("/fxml/cataloging/externalcatalogingsearch/ExternalCatalogingSearchView.fxml")
public class ExternalCatalogingSearchController implements Initializable, FbsComponent<RadioButtonPageContent> {

    @FXML
    private RadioButtonPageContent root;

    @FXML
    private ContentColumnTemplate contentColumnTemplate;

    @FXML
    private LabelControlCQLSearchTextField cqlSearchTextFieldLabelControl;

    @FXML
    private LabelControlCiceroComboBox<String> labelControlCiceroComboBox;

    @FXML
    private SearchButton searchButton;

    @FXML
    private ResetButton resetButton;

    @FXML
    private ContentTableDetailsTemplate<ExternalCatalogingSearchResult> searchResultTable;

    @Inject
    @CatalogingController.Handles(Provider.CICERO_CATALOGUE)
    private CiceroCatalogueTabController ciceroCatalogueTabController;

    @Inject
    private ConfigurationFacade configurationFacade;

    @Inject
    private CCLSearchResource cclSearchResource;

    /**
     * Fetches page zero of a newly executed search. searchTask below fetches any offset the table
     * requests, and both tasks share onFailed.
     */
    @Inject
    private IBusyTask<PaginationResult<ExternalCatalogingSearchResult>> firstPageSearchTask;

    @Inject
    private BusyTask<PaginationResult<ExternalCatalogingSearchResult>, Integer> searchTask;

    @Inject
    private BusyTask<List<String>, Void> findExternalCatalogueNames;

    @Inject
    private CQLSearchHistoryList searchHistoryList;

    @Inject
    private MessageService messageService;

    @Inject
    private CatalogingController catalogingController;

    @Inject
    private Event<ExternalCatalogue> externalCatalogueEvent;

    @Inject
    private PersistentClientState persistentClientState;

    @Inject
    User user;

    @Inject
    private BarcodeScannerForTextFields barcodeScannerForTextFields;

    /**
     * Collects the pages returned by both tasks; it is cleared on every new search and on reset.
     */
    private final PaginationModel<ExternalCatalogingSearchResult> paginationModel = new PaginationModel<>();
    /**
     * Query and catalogue captured when a search is executed, which page requests reuse. Both are
     * null until the first search.
     */
    private String lastPerformedSearch;
    private String lastPerformedSource;

    /**
     * Catalogue names come through a busy task whose success handler fills the combo box. Until an
     * item is selected, the search button binding keeps searching disabled.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        initializeExternalCatalogueNames();
        initializeSearchTextField();
        initializeSearchResultTable();
        initializeSearchTasks();
        setupBindings();
    }

    private void initializeExternalCatalogueNames() {
        findExternalCatalogueNames.onExecute(() -> cclSearchResource.getExternalCatalogueNames(user.getAgencyId()));
        findExternalCatalogueNames.onSucceeded(catalogueNames -> initializeComboBox(catalogueNames));
        findExternalCatalogueNames.run();
    }

    private void initializeSearchTextField() {
        cqlSearchTextFieldLabelControl.getControl().setSearchContext(SearchContext.EXTERNAL_CATALOGING);
        // Picking a row from the field's list runs the search immediately.
        cqlSearchTextFieldLabelControl.getControl().setOnSelectedRow(aVoid -> executeCQLSearch());

        // On every text change, the text field is passed to the barcode scanner helper together
        // with executeCQLSearch as its callback.
        cqlSearchTextFieldLabelControl.getControl().textProperty().addListener(
                (obs, oldValue, newValue) -> barcodeScannerForTextFields.replaceTextIfBarcode(cqlSearchTextFieldLabelControl.getControl().getTextField(), this::executeCQLSearch)
        );
    }

    private void initializeSearchResultTable() {
        // The table asks for further pages by offset, and each request runs searchTask with that
        // offset.
        searchResultTable.getTableView().startPagination(pageOffset -> searchTask.runWith(pageOffset), paginationModel);
    }

    private void initializeSearchTasks() {
        firstPageSearchTask.onExecute(this::onFirstPageExecute);
        firstPageSearchTask.onSucceeded(this::onFirstPageSucceeded);
        firstPageSearchTask.onFailed(this::onFailed);

        searchTask.onExecuteWith(pageOffset -> onPageExecute(pageOffset));
        searchTask.onSucceeded(this::onPageSucceded);
        searchTask.onFailed(this::onFailed);
    }

    private PaginationResult<ExternalCatalogingSearchResult> onFirstPageExecute() {
        return externalCatalogingSearchClientExecuteSearch(0);
    }

    private PaginationResult<ExternalCatalogingSearchResult> onPageExecute(Integer pageOffset) {
        return externalCatalogingSearchClientExecuteSearch(pageOffset);
    }

    /**
     * The query is added to the history even when nothing is found. An empty first page is still
     * added to the model and then triggers a no-results message.
     */
    private void onFirstPageSucceeded(PaginationResult<ExternalCatalogingSearchResult> searchResults) {
        searchHistoryList.addSearchHistory(lastPerformedSearch);

        paginationModel.addPage(searchResults);

        if (searchResults.isEmpty()) {
            messageService.showErrorMessage(Translations.translate("desk.search.error.noSearchResultHeader"),
                    Translations.translate("desk.search.error.noSearchResult"));
        }
    }

    private PaginationResult<ExternalCatalogingSearchResult> externalCatalogingSearchClientExecuteSearch(Integer pageOffset) {
        // Handles page requests made before any search, while lastPerformedSearch is still null:
        // an empty result with a total of 0 is returned without calling the server.
        if (StringUtils.isEmpty(lastPerformedSearch)) {
            return new PaginationResult<>(Collections.emptyList(), new PaginationQuery(), 0);
        }

        PaginationQuery<String> query = new PaginationQuery(lastPerformedSearch, pageOffset, persistentClientState.getPaginationPageSize());
        // Searches the catalogue that was selected when the query was executed, using the page size
        // from the persisted client settings.
        return cclSearchResource.searchExternalCatalogue(user.getAgencyId(), lastPerformedSource, query);
    }

    private void onPageSucceded(PaginationResult<ExternalCatalogingSearchResult> searchResult) {
        // An empty later page is dropped rather than added to the model.
        if (searchResult.isEmpty()) {
            //DO nothing
            return;
        }

        paginationModel.addPage(searchResult);
    }

    /**
     * Diagnostics from the catalogue are shown with their own message. Every other failure, from
     * either task, goes through searchTask's unexpected-error display.
     */
    private void onFailed(Throwable error) {
        if (error instanceof ExternalCatalogingDiagnosticsException) {
            messageService.showErrorMessage(Translations.translate("dialog.error.title"), error.getMessage());
        } else {
            searchTask.showUnexpectedServerError(error);
        }
    }

    /**
     * An empty list leaves the items and selection untouched; otherwise the first name becomes the
     * selected catalogue.
     */
    public void initializeComboBox(List<String> catalogueNames) {
        if (!catalogueNames.isEmpty()) {
            labelControlCiceroComboBox.setItems(FXCollections.observableList(catalogueNames));
            labelControlCiceroComboBox.setSelectedItem(catalogueNames.get(0));
        }
    }

    /**
     * Search stays disabled while the query text is blank or no catalogue is selected, and the
     * result table is visible only while it holds items.
     */
    private void setupBindings() {
        searchButton.disableProperty().bind(CiceroBindings.isBlank(cqlSearchTextFieldLabelControl.getControl().textProperty())
                .or(labelControlCiceroComboBox.selectedItemProperty().isNull()));
        searchResultTable.visibleProperty().bind(Bindings.isNotEmpty(searchResultTable.getTableView().getItems()));
    }

    @Override
    public RadioButtonPageContent getRoot() {
        return root;
    }

    /**
     * Clears the selection, the pages and the query text. The captured last query and catalogue
     * are kept.
     */
    @FXML
    public void onResetButtonPressed(ActionEvent actionEvent) {
        searchResultTable.getTableView().getSelectionModel().clearSelection();
        paginationModel.reset();
        setCQLSearchQuery("");
    }

    private void setCQLSearchQuery(String query) {
        cqlSearchTextFieldLabelControl.getControl().setText(query);
    }

    @FXML
    public void onCreate() {
        catalogingController.createBibliographicRecord();
    }

    @FXML
    public void executeCQLSearch() {
        // The formatted query and the selected catalogue are captured before the pagination model
        // is reset and page zero is requested.
        lastPerformedSearch = getFormattedCQLSearchQuery();
        lastPerformedSource = labelControlCiceroComboBox.getSelectedItem();
        beforeSearch();
        firstPageSearchTask.run();
    }

    /**
     * Text already wrapped in double quotes, or text containing '=', is sent as typed; anything
     * else is wrapped in quotes. Example: harry potter becomes "harry potter", while title=potter
     * stays unchanged.
     */
    private String getFormattedCQLSearchQuery() {
        String cqlSearchQuery = cqlSearchTextFieldLabelControl.getControl().getText();
        if ((cqlSearchQuery.startsWith("\"") && cqlSearchQuery.endsWith("\"")) || cqlSearchQuery.contains("=")) {
            return cqlSearchQuery;
        }
        return "\"" + cqlSearchQuery + "\"";
    }

    private void beforeSearch() {
        searchResultTable.getTableView().getSelectionModel().clearSelection();
        paginationModel.reset();
        // The offset goes back to 0 to match the page zero that firstPageSearchTask fetches.
        paginationModel.setPageOffset(0);
    }

    /**
     * Loads the changed item's MARC21 record into the catalogue tab controller.
     */
    @FXML
    private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<ExternalCatalogingSearchResult> event) {
        String marcXmlRecord = event.getItemChanged().getMarc21();
        ciceroCatalogueTabController.buildFromBibliographicRecord(marcXmlRecord);
    }
}
