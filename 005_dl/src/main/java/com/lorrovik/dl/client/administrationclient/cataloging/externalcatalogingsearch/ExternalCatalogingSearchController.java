/*
 * Searches configured external catalogues with a CQL query and shows the results in a paged table.
 * On start it loads the user's catalogue sources into a combo box and wires the text field, the
 * table and two search tasks. A search stores the query text and the chosen source, then the
 * first-page task fetches offset 0. Later pages from the table run the second task with the same
 * stored query and source, and both tasks append pages to a shared pagination model. Picking a
 * result hands its MARC 21 record to the Cicero catalogue tab controller.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.externalcatalogingsearch;

import com.lorrovik.dl.administrationclient.converter.StringConverters;
import com.lorrovik.dl.administrationclient.customtable.PaginationModel;
import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.barcodeclient.BarcodeScannerForTextFields;
import com.lorrovik.dl.ccl.search.CCLSearchResource;
import com.lorrovik.dl.ccl.search.externalcatalogue.ExternalCatalogingDiagnosticsException;
import com.lorrovik.dl.ccl.search.externalcatalogue.ExternalCatalogingSearchResult;
import com.lorrovik.dl.ccl.search.externalcatalogue.ExternalCatalogueSourceName;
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

import jakarta.enterprise.event.Event;
import jakarta.inject.Inject;

import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.collections.FXCollections;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.util.StringConverter;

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
    private LabelControlCiceroComboBox<ExternalCatalogueSourceName> labelControlCiceroComboBox;

    @FXML
    private SearchButton searchButton;

    @FXML
    private ResetButton resetButton;

    @FXML
    private ContentTableDetailsTemplate<ExternalCatalogingSearchResult> searchResultTable;

    /**
     * Qualified by the Cicero catalogue provider; receives the MARC record of a chosen result.
     */
    @Inject
    @CatalogingController.Handles(Provider.CICERO_CATALOGUE)
    private CiceroCatalogueTabController ciceroCatalogueTabController;

    @Inject
    private ConfigurationFacade configurationFacade;

    @Inject
    private CCLSearchResource cclSearchResource;

    /**
     * Fetches only the first page of a new search.
     */
    @Inject
    private IBusyTask<PaginationResult<ExternalCatalogingSearchResult>> firstPageSearchTask;

    /**
     * Fetches later pages; its argument is the page offset requested by the table.
     */
    @Inject
    private BusyTask<PaginationResult<ExternalCatalogingSearchResult>, Integer> searchTask;

    @Inject
    private BusyTask<List<ExternalCatalogueSourceName>, Void> findExternalCatalogueSources;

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
     * Shared with the table through startPagination; both search tasks add their pages here.
     */
    private final PaginationModel<ExternalCatalogingSearchResult> paginationModel = new PaginationModel<>();
    /**
     * Set only in executeCQLSearch. Later page requests reuse it, so editing the text field does
     * not change the results being paged.
     */
    private String lastPerformedSearch;
    private ExternalCatalogueSourceName lastPerformedSource;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Source loading starts first, and the bindings are set up last, after every control they
        // read is configured.
        initializeExternalCatalogueSources();
        initializeSearchTextField();
        initializeSearchResultTable();
        initializeSearchTasks();
        setupBindings();
    }


    private void initializeExternalCatalogueSources() {
        labelControlCiceroComboBox.setDisableSorting(true);
        // Used only to render sources by display name; fromString returns null, so typed text
        // never maps back to a source.
        labelControlCiceroComboBox.setConverter(new StringConverter<ExternalCatalogueSourceName>() {

            @Override
            public String toString(ExternalCatalogueSourceName source) {
                return StringConverters.toStringOrEmpty(source, ExternalCatalogueSourceName::getDisplayName);
            }

            @Override
            public ExternalCatalogueSourceName fromString(String displayName) {
                return null;
            }
        });

        findExternalCatalogueSources.onExecute(
                () -> cclSearchResource.getExternalCatalogueSources(user.getAgencyId()));
        findExternalCatalogueSources.onSucceeded(this::initializeComboBox);
        // Runs at once; the combo box is filled when the task succeeds.
        findExternalCatalogueSources.run();
    }

    private void initializeSearchTextField() {
        cqlSearchTextFieldLabelControl.getControl().setSearchContext(SearchContext.EXTERNAL_CATALOGING);
        // When the text field reports a selected row, a search runs straight away.
        cqlSearchTextFieldLabelControl.getControl().setOnSelectedRow(ignored -> executeCQLSearch());

        // Every text change passes through the barcode helper, which is given executeCQLSearch as
        // its callback.
        cqlSearchTextFieldLabelControl.getControl().textProperty()
                .addListener((observable, oldValue, newValue) ->
                        barcodeScannerForTextFields.replaceTextIfBarcode(
                                cqlSearchTextFieldLabelControl.getControl().getTextField(),
                                this::executeCQLSearch));
    }

    private void initializeSearchResultTable() {
        // The table calls back with the page offset it needs, and each call runs searchTask with
        // it.
        searchResultTable.getTableView().startPagination(
                pageOffset -> {
                    searchTask.runWith(pageOffset);
                },
                paginationModel);
    }

    private void initializeSearchTasks() {
        firstPageSearchTask.onExecute(this::onFirstPageExecute);
        firstPageSearchTask.onSucceeded(this::onFirstPageSucceeded);
        // Both tasks share one failure handler.
        firstPageSearchTask.onFailed(this::onFailed);

        searchTask.onExecuteWith(pageOffset -> this.onPageExecute(pageOffset));
        searchTask.onSucceeded(this::onPageSucceded);
        searchTask.onFailed(this::onFailed);
    }

    private PaginationResult<ExternalCatalogingSearchResult> onFirstPageExecute() {
        // A new search always starts at offset 0.
        return externalCatalogingSearchClientExecuteSearch(0);
    }

    private PaginationResult<ExternalCatalogingSearchResult> onPageExecute(Integer pageOffset) {
        return externalCatalogingSearchClientExecuteSearch(pageOffset);
    }

    private void onFirstPageSucceeded(PaginationResult<ExternalCatalogingSearchResult> searchResults) {
        // The query is added to history only after the first page succeeds, not when the search
        // starts.
        searchHistoryList.addSearchHistory(lastPerformedSearch);

        paginationModel.addPage(searchResults);

        // An empty first page still goes into the model, and the user also sees a no-results
        // dialog.
        if (searchResults.isEmpty()) {
            messageService.showErrorMessage(
                    Translations.translate("desk.search.error.noSearchResultHeader"),
                    Translations.translate("desk.search.error.noSearchResult")
            );
        }
    }

    private PaginationResult<ExternalCatalogingSearchResult> externalCatalogingSearchClientExecuteSearch(Integer pageOffset) {
        // A null or empty query returns an empty result with total 0 and makes no server call.
        if (StringUtils.isEmpty(lastPerformedSearch)) {
            return new PaginationResult<>(Collections.emptyList(), new PaginationQuery<>(), 0);
        }

        // Page size comes from the persisted client state, so it is the same for every page of one
        // search.
        PaginationQuery<String> query = new PaginationQuery<>(lastPerformedSearch,
                pageOffset, persistentClientState.getPaginationPageSize());

        // Uses the catalogue source stored with the last executed query. executeCQLSearch only
        // stores it when a source is selected.
        return cclSearchResource.searchExternalCatalogue(user.getAgencyId(),
                lastPerformedSource.getName(), query);
    }

    private void onPageSucceded(PaginationResult<ExternalCatalogingSearchResult> searchResult) {
        // Empty later pages are dropped silently, unlike an empty first page, which shows a
        // dialog.
        if (searchResult.isEmpty()) {
            return;
        }

        paginationModel.addPage(searchResult);
    }

    private void onFailed(Throwable error) {
        // Catalogue diagnostics are shown with their own message. Any other error goes to
        // searchTask's unexpected-error display, even when it came from the first-page task.
        if (error instanceof ExternalCatalogingDiagnosticsException diagnosticsException) {
            messageService.showErrorMessage(
                    Translations.translate("dialog.error.title"),
                    error.getMessage());
        } else {
            searchTask.showUnexpectedServerError(error);
        }
    }

    public void initializeComboBox(List<ExternalCatalogueSourceName> catalogueSources) {
        // An empty list leaves the combo box empty. Its selection then stays null, which keeps
        // Search disabled and makes executeCQLSearch return early.
        if (!catalogueSources.isEmpty()) {
            labelControlCiceroComboBox.setItems(FXCollections.observableList(catalogueSources));
            // The first source is preselected so a search can run without picking one.
            labelControlCiceroComboBox.setSelectedItem(catalogueSources.get(0));
        }
    }

    private void setupBindings() {
        // Search is disabled while the text is blank or no source is selected.
        searchButton.disableProperty().bind(CiceroBindings.isBlank(cqlSearchTextFieldLabelControl.getControl().textProperty())
                .or(labelControlCiceroComboBox.selectedItemProperty().isNull()));

        // The table stays hidden until it has at least one item.
        searchResultTable.visibleProperty().bind(Bindings.isNotEmpty(searchResultTable.getTableView().getItems()));
    }

    @Override
    public RadioButtonPageContent getRoot() {
        return root;
    }

    @FXML
    public void onResetButtonPressed(ActionEvent actionEvent) {
        // Clears the selection, the loaded pages and the text; lastPerformedSearch and
        // lastPerformedSource keep their values.
        searchResultTable.getTableView().getSelectionModel().clearSelection();
        paginationModel.reset();
        setCQLSearchQuery("");
    }

    private void setCQLSearchQuery(String query) {
        this.cqlSearchTextFieldLabelControl.getControl().setText(query);
    }

    @FXML
    public void onCreate() {
        catalogingController.createBibliographicRecord();
    }

    @FXML
    public void executeCQLSearch() {
        // This guard also covers searches started by a row selection or a barcode, which bypass
        // the disabled button.
        if (labelControlCiceroComboBox.getSelectedItem() == null) {
            return;
        }

        // Query and source are captured here, so later page fetches use these values even if the
        // form changes.
        lastPerformedSearch = getFormattedCQLSearchQuery();
        lastPerformedSource = labelControlCiceroComboBox.getSelectedItem();

        // Pages and selection are cleared before the first-page task runs, so old results never
        // mix with new ones.
        beforeSearch();
        firstPageSearchTask.run();
    }

    private String getFormattedCQLSearchQuery() {
        String cqlSearchQuery = cqlSearchTextFieldLabelControl.getControl().getText();

        // && binds tighter than ||. Text already wrapped in quotes, or containing "=", is sent as
        // typed; anything else is quoted. Example: title=foo and "foo" stay unchanged, while foo
        // bar becomes "foo bar".
        if (cqlSearchQuery.startsWith("\"") && cqlSearchQuery.endsWith("\"")
                || cqlSearchQuery.contains("=")) {
            return cqlSearchQuery;
        }

        return "\"" + cqlSearchQuery + "\"";
    }

    private void beforeSearch() {
        searchResultTable.getTableView().getSelectionModel().clearSelection();
        paginationModel.reset();
        // The offset is set back to 0 after the reset so paging restarts from the first page.
        paginationModel.setPageOffset(0);
    }

    @FXML
    private void onTableItemForSlidingPaneChanged(
            TableItemForSlidingPaneChangedEvent<ExternalCatalogingSearchResult> event) {

        // Only the result's MARC 21 string is passed on; the tab controller builds the record from
        // it.
        String marcXmlRecord = event.getItemChanged().getMarc21();
        ciceroCatalogueTabController.buildFromBibliographicRecord(marcXmlRecord);
    }

}
