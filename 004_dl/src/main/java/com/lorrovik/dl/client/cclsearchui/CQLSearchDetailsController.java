/*
 * Drives a bibliographic CQL search form: it turns the query text, agency, placements, holding
 * filters, profile and optional detail fields into a CCLSearchQueryDTO and shows paged results in
 * a table handed in through connect. The first page runs on firstPageSearchTask; later pages are
 * requested by the table's pagination through searchTask, and both reuse lastPerformedSearch,
 * which the server's echoed query replaces after the first page. Profiles are loaded through
 * fetchProfilesTask for the agency typed in the form, and only while a DBC or DBC_FBI provider is
 * active. initialize wires tasks and bindings, but connect must run before any search or reset,
 * because both use the result table and search context it stores.
 */
package com.lorrovik.dl.client.cclsearchui;

import com.lorrovik.dl.administrationclient.customtable.PaginationModel;
import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.SearchCriteriaSupport;
import com.lorrovik.dl.api.SearchCriterionPair;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.barcodeclient.BarcodeScannerForTextFields;
import com.lorrovik.dl.ccl.search.CCLSearchQueryDTO;
import com.lorrovik.dl.ccl.search.CCLSearchResource;
import com.lorrovik.dl.ccl.search.CCLSearchResult;
import com.lorrovik.dl.ccl.search.CCLSearchResultWithQuery;
import com.lorrovik.dl.ccl.search.CQLSearchQueryPlacementDTO;
import com.lorrovik.dl.ccl.search.OpenSearchException;
import com.lorrovik.dl.ccl.search.externalcatalogue.ExternalCatalogingDiagnosticsException;
import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.CqlProfilesProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.PlacementProvider;
import com.lorrovik.dl.client.bibliographicrecord.integration.manager.BibliographicRecordServiceIntegrationManager;
import com.lorrovik.dl.client.cclsearchui.customui.LabelControlAge;
import com.lorrovik.dl.client.cclsearchui.customui.LabelControlLetLix;
import com.lorrovik.dl.client.cclsearchui.customui.LabelControlPublicationYear;
import com.lorrovik.dl.client.cclsearchui.customui.LetLix;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.searches.win.CQLSearchHistoryList;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.profile.SearchContext;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.HideShowDetailsIconButton;
import com.lorrovik.dl.ui.controls.buttons.ResetButton;
import com.lorrovik.dl.ui.controls.buttons.SearchButton;
import com.lorrovik.dl.ui.controls.customcontrols.placementselectorcontrol.AddFromHierarchyPlacementPopUp;
import com.lorrovik.dl.ui.controls.customcontrols.placementselectorcontrol.PlacementHierarchicalObject;
import com.lorrovik.dl.ui.controls.customcontrols.placementselectorcontrol.PlacementHierarchicalObjectToPlacementEntityHelper;
import com.lorrovik.dl.ui.controls.navigation.NavigationManager;
import com.lorrovik.dl.ui.controls.templates.content.ContentCQLTableTemplate;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlCheckBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlSingleRowMultiSelection;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.lorrovik.dl.ui.controls.transfer.FaustNumberInfo;
import com.lorrovik.dl.ui.controls.transfer.ReceiveTransferValuesState;
import com.lorrovik.dl.ui.controls.transfer.ReceiveValueControl;
import com.lorrovik.dl.ui.controls.transfer.ReceiveValueType;
import com.lorrovik.dl.ui.utils.FxUtils;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.util.CDI;
import com.systematic.ll.cicero.bibliographicrecord.adapter.Provider;
import com.systematic.ll.cicero.bibliographicrecord.adapter.cql.holding.HoldingState;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.layout.VBox;

import jakarta.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import static com.lorrovik.dl.administrationclient.treeview.addcomponent.HierarchyPopUpResult.OK;
import static com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager.isNodeVisibleOnScene;
import static com.lorrovik.dl.client.bibliographicrecord.integration.manager.BibliographicRecordServiceIntegrationManager.isProviderActive;
import static com.lorrovik.dl.configuration.keys.ConfigurationConstants.autoSelectLoginBranchEnabled;
import static com.lorrovik.dl.configuration.keys.ConfigurationConstants.defaultISILCountryCode;
import static com.lorrovik.dl.ui.ApplicationArea.BOOKING_SEARCH_BIBPOST;
import static com.lorrovik.dl.ui.ApplicationArea.DESK_HOMEBOUND_TAB;
import static com.lorrovik.dl.ui.ApplicationArea.DESK_SEARCH_BIBLIOGRAPHIC_SEARCH_RADIO;
import static com.lorrovik.dl.ui.ApplicationArea.MATERIALACQUISITION_SEARCH_BIBLIOGRAPHIC_SEARCH_RADIO;
import static com.lorrovik.dl.ui.controls.bindings.CiceroBindings.isBlank;
import static com.lorrovik.dl.ui.controls.customcontrols.placementselectorcontrol.PlacementHierarchicalHelper.convertPlacementsToHierarchicalObjects;
import static javafx.beans.binding.Bindings.isEmpty;

/**
 * Also receives faust number transfers from other nodes and reacts to search callbacks published
 * on a shared topic for its own search context.
 */
public class CQLSearchDetailsController implements SearchCriteriaSupport, Initializable, ReceiveValueControl<FaustNumberInfo> {

    /**
     * Taken from CDI when the object is built rather than injected, so it is ready before
     * initialize registers its success handler.
     */
    private final BusyTask<String, String> fetchFaustNumberForMaterialNumberTask =
            CDI.getBean(FetchFaustNumberForMaterialNumberTask.class);
    /**
     * Joins the configured ISIL country code and a purely numeric agency number, giving "<country
     * code>-123456" for input "123456".
     */
    private static final char SEPARATOR = '-';

    private final ValidationBinder<AgencyIdWrapper> agencyIdValidator = new BeanValidator<>(AgencyIdWrapper.class);
    private final AgencyIdWrapper agencyIdWrapper = new AgencyIdWrapper();

    private final PaginationModel<CCLSearchResult> paginationModel = new PaginationModel<>();
    /**
     * Starts empty and is overwritten by each search and again by the agency echoed in the first
     * page result; it decides whether the result checkbox column is enabled.
     */
    private AgencyId lastSearchedAgencyId = new AgencyId();
    private SearchContext searchContext;
    /**
     * Built by executeCQLSearch and then replaced by the server's echoed query, so every later
     * page request repeats the query the server actually ran.
     */
    private CCLSearchQueryDTO lastPerformedSearch;

    private ContentCQLTableTemplate cclSearchResultTable;

    private boolean showLoginBranchAsDefault;

    /**
     * Kept from connect so that reset can restore the holdings checkbox to the value the host view
     * chose.
     */
    private boolean defaultHoldingsIncludedValue;

    @FXML
    private VBox root;
    @FXML
    private LabelControlCheckBox holdingIncludedCheckBox;
    @FXML
    private ContentColumnTemplate contentColumnTemplate;

    @FXML
    private LabelControlCiceroComboBox<String> profileLabelControlFilterComboBox;
    @FXML
    private LabelControlSingleRowMultiSelection placementList;

    @FXML
    private LabelControlHoldingStateComboBox statusLabelControlFilterComboBox;
    @FXML
    private LabelControlTextField agencyInputLabelControl;

    @FXML
    private SearchButton searchButton;
    @FXML
    private ResetButton resetButton;
    @FXML
    private Button fetchProfilesButton;

    @FXML
    private LabelControlCQLSearchTextField cqlSearchTextFieldLabelControl;

    @FXML
    private LabelControlTextField title;
    @FXML
    private LabelControlTextField dk5;
    @FXML
    private LabelControlTextField language;
    @FXML
    private LabelControlTextField author;
    @FXML
    private LabelControlLetLix letLix;
    @FXML
    private LabelControlAge age;
    @FXML
    private LabelControlTextField subject;
    @FXML
    private LabelControlTextField series;
    @FXML
    private LabelControlPublicationYear publicationYear;

    @FXML
    private HideShowDetailsIconButton hideShowSearch;

    @Inject
    @Login
    private PlacementProvider placementProvider;
    @Inject
    @Login
    private BranchProvider branchProvider;
    @Inject
    private PlacementHierarchicalObjectToPlacementEntityHelper placementHierarchicalObjectToPlacementEntityHelper;
    @Inject
    private AddFromHierarchyPlacementPopUp selectPlacementHierarchicalPopup;

    @Inject
    private LoginBranchManager loginBranchManager;

    @Inject
    @Login
    private CqlProfilesProvider cqlProfilesProvider;
    @Inject
    private BusyTask<List<String>, AgencyId> fetchProfilesTask;

    @Inject
    private CCLSearchResource restCCL;
    @Inject
    private User user;

    @Inject
    private MessageService messageService;

    /**
     * Fetches page offset 0 of a new search; it is distinct from searchTask so that a new search
     * and page navigation get different success handlers.
     */
    @Inject
    private IBusyTask<CCLSearchResultWithQuery> firstPageSearchTask;
    /**
     * Run by the table's pagination with the requested page offset and adds each page it receives
     * to paginationModel.
     */
    @Inject
    private BusyTask<CCLSearchResultWithQuery, Integer> searchTask;

    @Inject
    private SlidingPane slidingPane;

    @Inject
    private ConfigurationFacade configurationFacade;
    @Inject
    private PersistentClientState persistentClientState;

    @Inject
    private CQLSearchCallbackTopic cqlSearchCallbackTopic;

    @Inject
    private CQLSearchHistoryList cqlSearchHistoryList;

    @Inject
    private NavigationManager navigationManager;
    @Inject
    private BarcodeScannerForTextFields barcodeScannerForTextFields;

    /**
     * Task handlers are registered first so the bindings, mappers and callbacks below can trigger
     * them safely.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        initializeSearchTasks();
        initializeFetchProfilesTask();

        setupBindings();
        setupMapper();

        setupCQLSearchTextField();

        placementList.getControl().setTooltipExtractor(placement -> placementHierarchicalObjectToPlacementEntityHelper
                .convertHierarchicalObjectToPlacement(placement).formatPlacement());
        ApplicationLifeCycleManager.setOnViewVisible(root, () -> FxUtils.applyFocus(root));

        // Pre-fills the agency with the logged-in user's agency number, which the mapper treats as
        // the user's own agency.
        agencyInputLabelControl.getControl().setText(user.getAgencyId().getNumber());

        language.getControl().setTooltip(new CustomTooltip(Translations.translate("cqlsearchdetails.tooltip.language")));
        setupPlacementSelectTreeView();

        hideShowSearch.setShowTooltipText(Translations.translate("general.button.hideShowButton.search.show"));
        hideShowSearch.setHideTooltipText(Translations.translate("general.button.hideShowButton.search.hide"));
        // Callbacks from other views reset this form and may run a search; see
        // onCQLSearchCallback.
        cqlSearchCallbackTopic.register(this::onCQLSearchCallback);

        // A material number lookup ends by putting the found faust number into the query field and
        // firing the search button, so nothing happens if that button is disabled at that moment.
        fetchFaustNumberForMaterialNumberTask.onSucceeded(faustNumber -> {
            cqlSearchTextFieldLabelControl.getControl().setText(faustNumber);
            searchButton.fire();
        });

        // Receive transfer from another node, eg. customer search field
        ReceiveTransferValuesState.addFaustNumberInfoReceiveValueControl(this);

        // Every edit of the query text is passed to the barcode helper together with
        // executeCQLSearch as its callback.
        cqlSearchTextProperty().addListener((obj, oldValue, newValue) -> barcodeScannerForTextFields
                .replaceTextIfBarcode(cqlSearchTextFieldLabelControl.getControl().getTextField(), this::executeCQLSearch));
    }

    /**
     * Sets the login branch flag before delegating, because setSearchContext in the innermost
     * overload calls selectDefaultBranch, which reads it.
     */
    public void connect(ContentCQLTableTemplate cclSearchResultTable, SearchContext searchContext, boolean holdingsIncluded, boolean showLoginBranchAsDefault) {
        this.showLoginBranchAsDefault = showLoginBranchAsDefault;
        connect(cclSearchResultTable, searchContext, holdingsIncluded);
    }

    /**
     * Applies the holdings default to the checkbox now and remembers it for clearSearchInput.
     */
    public void connect(ContentCQLTableTemplate cclSearchResultTable, SearchContext searchContext, boolean holdingsIncluded) {
        setHoldingIncluded(holdingsIncluded);
        this.defaultHoldingsIncludedValue = holdingsIncluded;
        connect(cclSearchResultTable, searchContext);
    }

    /**
     * Must be called before any search: the table, search context and pagination hook stored here
     * are used by executeCQLSearch, reset and the page tasks.
     */
    public void connect(ContentCQLTableTemplate cclSearchResultTable, SearchContext searchContext) {
        this.cclSearchResultTable = cclSearchResultTable;

        setSearchContext(searchContext);

        // With a DBC provider active, the cached profile list is applied at once, so the profile
        // combo box is filled without waiting for a fetch.
        if (BibliographicRecordServiceIntegrationManager.isProviderActive(Provider.DBC) ||
                BibliographicRecordServiceIntegrationManager.isProviderActive(Provider.DBC_FBI)) {
            onFetchProfilesTaskSucceeded(cqlProfilesProvider.getCachedData());
        }

        // Prepare the table to be used.
        cclSearchResultTable.getTableView().startPagination(pageOffset -> searchTask.runWith(pageOffset), paginationModel);
        setSearchActions();
    }

    /**
     * Resets the form but restores the profile and holdings choice, so a callback keeps those two
     * settings while clearing the rest.
     */
    private void onCQLSearchCallback(CQLSearchCallback cqlSearchCallback) {
        // We do not want to reset all details on callback
        String selectedProfileBeforeReset = getSelectedProfile();
        boolean holdingsBeforeReset = isHoldingIncluded();

        onResetTriggered();

        setSelectedProfile(selectedProfileBeforeReset);
        setHoldingIncluded(holdingsBeforeReset);

        // Compares by identity, so only the controller connected to the callback's search context
        // navigates and searches; other controllers are still reset.
        if (cqlSearchCallback.getSearchContext() == searchContext) {
            navigateToView();
            executeSpecificCQLSearch(cqlSearchCallback.getQuery());
        }
    }

    private void setSearchActions() {
        // Picking a history row or an autocompletion both start a search immediately.
        cqlSearchTextFieldLabelControl.getControl().setOnSelectedRow(aVoid -> executeCQLSearch());
        cqlSearchTextFieldLabelControl.getControl().setOnSelectedAutoCompletion(this::executeCQLSearch);
    }

    private void initializeFetchProfilesTask() {
        fetchProfilesTask.onExecuteWith(agencyId -> onFetchProfilesTaskExecute(agencyId));
        fetchProfilesTask.onSucceeded(this::onFetchProfilesTaskSucceeded);
        fetchProfilesTask.onFailed(this::onFetchProfilesTaskFailed);
    }

    private void setupPlacementSelectTreeView() {
        selectDefaultBranch();
    }

    /**
     * Replaces the placement list with at most one entry: the top-level placement (parent id -1)
     * of the default branch, when a default branch exists and a matching placement is cached.
     */
    private void selectDefaultBranch() {
        placementList.getControl().getItems().clear();
        Collection<PlacementHierarchicalObject> placementHierarchicalObjects =
                convertPlacementsToHierarchicalObjects(placementProvider.getCachedData());
        BranchEntity branchEntity = getDefaultBranch();
        if (branchEntity != null && placementList.getControl().getItems().isEmpty()) {
            placementHierarchicalObjects
                    .stream()
                    .filter(item -> Objects.equals(item.getParentId(), -1L) && item.getBranchId() == branchEntity.getId())
                    .findFirst()
                    .ifPresent(e -> placementList.getControl().getItems().add(e));
        }
    }

    /**
     * Returns the login branch only when the host view asked for it through connect and the
     * autoSelectLoginBranchEnabled setting is true; otherwise null, which leaves the placement
     * list empty.
     */
    private BranchEntity getDefaultBranch() {
        if (showLoginBranchAsDefault && (boolean) configurationFacade.getValue(autoSelectLoginBranchEnabled)) {
            return branchProvider.findBranchEntity(loginBranchManager.getLoginBranch());
        }
        return null;
    }

    /**
     * The search field pulls the agency and profile lazily through these suppliers, so its
     * suggestions follow the current form state.
     */
    private void setupCQLSearchTextField() {
        cqlSearchTextFieldLabelControl.getControl().setAgencyIdSupplier(agencyIdWrapper::getAgencyId);
        cqlSearchTextFieldLabelControl.getControl().setProfileSupplier(this::getSelectedProfile);
    }

    /**
     * Each change of the agency text rewrites agencyIdWrapper, and agencyIdValidator checks the
     * wrapper; the validator's validity drives the button bindings set up in setupBindings.
     */
    private void setupMapper() {
        Mapper<AgencyIdWrapper> agencyIdMapper = new Mapper<>(agencyIdWrapper);
        agencyIdMapper.change(agencyInputLabelControl.getControl().textProperty(), getAgencyIdMapperChangeConsumer());
        agencyIdMapper.setValidator(agencyIdValidator);
    }

    @Override
    public List<SearchCriterionPair> getParameters() {
        return contentColumnTemplate.getParameters();
    }

    private String getCQLSearchQuery() {
        return cqlSearchTextFieldLabelControl.getControl().getText();
    }

    private void setCQLSearchQuery(final String query) {
        cqlSearchTextFieldLabelControl.getControl().setText(query);
    }

    public String getSelectedProfile() {
        return profileLabelControlFilterComboBox.getSelectedItem();
    }

    private void setSelectedProfile(final String selectedProfile) {
        profileLabelControlFilterComboBox.setSelectedItem(selectedProfile);
    }

    /**
     * A disabled placement list means the agency differs from the user's own, and then no
     * placement filter is sent. Each placement level is sent by name, with null for levels the
     * placement does not have.
     */
    private List<CQLSearchQueryPlacementDTO> getSelectedPlacements() {
        if (placementList.isDisabled()) {
            return new ArrayList<>();
        }
        ObservableList<PlacementHierarchicalObject> items = placementList.getControl().getItems();

        return items.stream()
                .map(placementHierarchicalObjectToPlacementEntityHelper::convertHierarchicalObjectToPlacement)
                .map(pe -> new CQLSearchQueryPlacementDTO(
                        pe.getBranch() == null ? null : pe.getBranch().getName(),
                        pe.getDepartment() == null ? null : pe.getDepartment().getName(),
                        pe.getSection() == null ? null : pe.getSection().getName(),
                        pe.getLocation() == null ? null : pe.getLocation().getName(),
                        pe.getSublocation() == null ? null : pe.getSublocation().getName()))
                .collect(Collectors.toList());
    }

    /**
     * Returns the BranchId of each cached branch whose entity id appears among the selected
     * placements, in the order of the branch cache, with no repeats when several placements share
     * one branch; empty when the placement list is disabled.
     */
    public List<BranchId> getSelectedBranchesIds() {
        if (placementList.isDisabled()) {
            return new ArrayList<>();
        }

        ObservableList<PlacementHierarchicalObject> items = placementList.getControl().getItems();
        List<Long> branchIds = items.stream()
                .map(PlacementHierarchicalObject::getBranchId)
                .collect(Collectors.toList());
        return branchProvider.getCachedData().stream()
                .filter(branchEntity -> branchIds.contains(branchEntity.getId()))
                .map(BranchEntity::getBranchId)
                .collect(Collectors.toList());
    }

    private HoldingState getSelectedHoldingState() {
        return statusLabelControlFilterComboBox.getSelectedItem();
    }

    private boolean isHoldingIncluded() {
        return holdingIncludedCheckBox.selectedProperty().getValue();
    }

    private void setHoldingIncluded(boolean selected) {
        holdingIncludedCheckBox.selectedProperty().setValue(selected);
    }

    private AgencyId getAgencyId() {
        return agencyIdWrapper.getAgencyId();
    }

    public AgencyId getLastSearchedAgencyId() {
        return lastSearchedAgencyId;
    }

    /**
     * Also re-selects the default branch and hides the holdings checkbox for contexts that do not
     * use it.
     */
    private void setSearchContext(SearchContext searchContext) {
        this.searchContext = searchContext;
        cqlSearchTextFieldLabelControl.getControl().setSearchContext(searchContext);
        selectDefaultBranch();
        contentColumnTemplate.hideControl(holdingIncludedCheckBox, shouldHideHoldingIncludedCheckBox(searchContext));
    }

    /**
     * A switch expression over an enum must cover every constant to compile, so a new
     * SearchContext value has to be given a case here.
     */
    private static boolean shouldHideHoldingIncludedCheckBox(SearchContext searchContext) {
        return switch (searchContext) {
            case CIRCULATION -> false;
            case CIRCULATION_MATERIAL -> true;
            case CIRCULATION_HOMEBOUND_DELIVERY -> false;
            case ORDERING -> false;
            case CATALOGING -> false;
            case BOOKING -> true;
            case EXTERNAL_CATALOGING -> false;
        };
    }

    /**
     * Goes through the reset button, so it has no effect while that button is disabled.
     */
    public void reset() {
        resetButton.fire();
    }

    /**
     * Restores the user's agency before firing fetchProfilesButton, so the profiles are reloaded
     * for that agency; fire does nothing while the button is disabled.
     */
    private void clearSearchInput() {
        cqlSearchTextFieldLabelControl.getControl().setText("");
        placementList.getControl().getItems().clear();
        selectDefaultBranch();
        agencyInputLabelControl.getControl().setText(user.getAgencyId().getNumber());

        // Selecting the first status triggers the status listener, which itself may set the
        // holdings checkbox; the explicit setHoldingIncluded at the end runs after it and wins.
        statusLabelControlFilterComboBox.selectFirst();

        profileLabelControlFilterComboBox.setSelectedItem(null);
        fetchProfilesButton.fire();

        title.setTextFieldText("");
        dk5.setTextFieldText("");
        language.setTextFieldText("");
        author.setTextFieldText("");
        letLix.getFirstFieldTextProperty().setValue("");
        letLix.getSecondFieldTextProperty().setValue("");
        age.getMinAgeTextProperty().setValue("");
        age.getMaxAgeTextProperty().setValue("");
        subject.setTextFieldText("");
        series.setTextFieldText("");
        publicationYear.getAgeFieldFieldTextProperty().setValue("");

        setHoldingIncluded(defaultHoldingsIncludedValue);
    }

    /**
     * Binds button enablement, provider-dependent visibility and the holdings checkbox rules to
     * the form fields, so these states update by themselves as the user types.
     */
    private void setupBindings() {
        ReadOnlyProperty<Provider> activeProviderProperty = BibliographicRecordServiceIntegrationManager.activeProviderProperty();

        setupHideShowBigSearch();

        // Clearing the status, or choosing one whose state is included in holdings, ticks the
        // holdings checkbox; any other status unticks it.
        statusLabelControlFilterComboBox.valueProperty().addListener((observable, oldValue, newValue) ->
                setHoldingIncluded(newValue == null || newValue.isIncludedInHoldings()));

        Provider activeProvider = activeProviderProperty.getValue();
        // Sets visibility for the current provider once, since the listener below only reacts to
        // later provider changes.
        profileLabelControlFilterComboBox.setVisible(activeProvider == Provider.DBC || activeProvider == Provider.DBC_FBI);
        activeProviderProperty.addListener((observable, oldProvider, newProvider) ->
                profileLabelControlFilterComboBox.setVisible(newProvider == Provider.DBC || newProvider == Provider.DBC_FBI));

        fetchProfilesButton.disableProperty().bind(agencyIdValidator.isValidProperty().not());

        // Search stays disabled while the agency, age, LET/LIX or publication year input is
        // invalid, or while there is nothing to search by: a blank query, no placements, and
        // either hidden details or all detail fields blank. For example, a blank query with one
        // placement selected enables the button, and so does a blank query with no placements but
        // a title typed into the expanded details.
        searchButton.disableProperty().bind(
                agencyIdValidator.isValidProperty().not()
                        .or(age.isValidProperty().not())
                        .or(letLix.isValidProperty().not())
                        .or(publicationYear.isValidProperty().not())

                        .or(isBlank(cqlSearchTextFieldLabelControl.getControl().textProperty()).and(
                                isEmpty(placementList.getControl().getItems())
                        ).and(hideShowSearch.showDetailsProperty().not().or(
                                isBlank(title.textProperty())
                                        .and(isBlank(dk5.textProperty()))
                                        .and(isBlank(language.textProperty()))
                                        .and(isBlank(author.textProperty()))
                                        .and(isBlank(letLix.getFirstFieldTextProperty()))
                                        .and(isBlank(letLix.getSecondFieldTextProperty()))
                                        .and(isBlank(age.getMinAgeTextProperty()))
                                        .and(isBlank(age.getMaxAgeTextProperty()))
                                        .and(isBlank(subject.textProperty()))
                                        .and(isBlank(series.textProperty()))
                                        .and(isBlank(publicationYear.getAgeFieldFieldTextProperty())))
                        ))
        );

        // Reports agency validation errors on the agency text field.
        agencyIdValidator.bind(Handlers.defaultErrorHandler(
                agencyInputLabelControl.getControl()),
                value -> {
                    AgencyId id = value.getAgencyId();
                    id.getFullId();
                });

        // Adding any placement ticks the holdings checkbox; removing placements leaves it as it
        // is.
        placementList.getControl().getItems().addListener((Observable unused) -> {
            if (!placementList.getControl().getItems().isEmpty()) {
                holdingIncludedCheckBox.setCheckBoxChecked(true); // When a placement has been set the check box 'holdings' should be selected
            }
        });

        // The checkbox is locked while a status is selected or at least one placement is present,
        // since both of those decide its value elsewhere.
        BooleanBinding anyBranchChecked = isEmpty(placementList.getControl().getItems());
        holdingIncludedCheckBox.disableProperty().bind(
                statusLabelControlFilterComboBox.valueProperty().isNotNull().or(
                anyBranchChecked.not()));

        fetchProfilesButton.disableProperty().bind(isBlank(agencyInputLabelControl.textProperty()));
    }

    /**
     * Restores the expanded or collapsed state saved in persistentClientState and saves it again
     * on every toggle, so the choice outlives this view.
     */
    private void setupHideShowBigSearch() {
        ReadOnlyBooleanProperty isDBCActiveProperty = BibliographicRecordServiceIntegrationManager.isProviderActiveProperty(Provider.DBC);
        ReadOnlyBooleanProperty isDbcFbiActiveProperty = BibliographicRecordServiceIntegrationManager.isProviderActiveProperty(Provider.DBC_FBI);
        BooleanBinding isDbcOrDbcFbiActiveProperty = Bindings.or(isDBCActiveProperty, isDbcFbiActiveProperty);
        hideShowSearch.setShowDetails(persistentClientState.getShowExpandedCQLSearch());
        var showDetails = hideShowSearch.showDetailsProperty();
        showDetails.addListener((InvalidationListener) observable -> persistentClientState.setShowExpandedCQLSearch(showDetails.get()));

        // Binding managed together with visible makes a hidden field give up its layout space
        // instead of leaving a gap.
        title.managedProperty().bind(showDetails);
        title.visibleProperty().bind(showDetails);

        dk5.managedProperty().bind(showDetails);
        dk5.visibleProperty().bind(showDetails);

        language.managedProperty().bind(showDetails);
        language.visibleProperty().bind(showDetails);
        author.managedProperty().bind(showDetails);
        author.visibleProperty().bind(showDetails);
        letLix.managedProperty().bind(showDetails);
        // LET/LIX and age are only visible while a DBC provider is active
        letLix.visibleProperty().bind(showDetails.and(isDbcOrDbcFbiActiveProperty));
        // As with LET/LIX, age stays managed whenever details are shown, so it keeps its layout
        // space while hidden because no DBC provider is active.
        age.managedProperty().bind(showDetails);
        age.visibleProperty().bind(showDetails.and(isDbcOrDbcFbiActiveProperty));
        subject.managedProperty().bind(showDetails);
        subject.visibleProperty().bind(showDetails);
        series.managedProperty().bind(showDetails);
        series.visibleProperty().bind(showDetails);
        publicationYear.managedProperty().bind(showDetails);
        publicationYear.visibleProperty().bind(showDetails);
    }

    public void setActiveLoanerId(Long activeLoanerId) {
        cqlSearchTextFieldLabelControl.getControl().setActiveLoanerId(activeLoanerId);
    }

    public BooleanProperty disableProperty() {
        return root.disableProperty();
    }

    /**
     * Maps the agency text to an AgencyId. The user's own agency number yields the user's
     * AgencyId; another numeric value such as "123456" gets the configured country code and
     * separator in front; anything else is used as typed. Blank input falls back to the user's
     * agency.
     */
    private Consumer<String> getAgencyIdMapperChangeConsumer() {
        return value -> {
            if (value != null && !value.isEmpty()) {
                if (value.equals(user.getAgencyId().getNumber())) {
                    agencyIdWrapper.setAgencyId(user.getAgencyId());
                } else if (StringUtils.isNumeric(value)) {
                    agencyIdWrapper.setAgencyId(new AgencyId(getCountryCode() + SEPARATOR + value));
                } else {
                    agencyIdWrapper.setAgencyId(new AgencyId(value));
                }
                // Placements belong to the user's agency, so the placement list is disabled for
                // any other agency.
                placementList.setDisable(!agencyIdWrapper.getAgencyId().equals(user.getAgencyId()));
            } else {
                agencyIdWrapper.setAgencyId(user.getAgencyId());
            }
        };
    }

    private String getCountryCode() {
        return configurationFacade.getValue(defaultISILCountryCode);
    }

    /**
     * Replaces the whole placement list with the popup's selection only when the popup returns OK;
     * cancelling keeps the current placements.
     */
    @FXML
    private void onAddAction() {
        if (selectPlacementHierarchicalPopup.showAddFromHierarchyPopup(placementList.getControl().getItems())
                == OK) {
            placementList.getControl().getItems().setAll(selectPlacementHierarchicalPopup.getSelectedItems());
        }
    }

    private void setProfiles(List<String> profiles) {
        profileLabelControlFilterComboBox.setItems(FXCollections.observableList(profiles));
    }

    /**
     * Profiles exist only for the DBC providers; with any other provider this does nothing.
     */
    @FXML
    private void runFetchProfiles() {
        if (isProviderActive(Provider.DBC) || isProviderActive(Provider.DBC_FBI)) {
            fetchProfilesTask.runWith(getAgencyId());
        }
    }

    private List<String> onFetchProfilesTaskExecute(AgencyId agencyId) {
        // Asks for the profiles of the typed agency, passing the user's own agency as the caller.
        return restCCL.getProfiles(user.getAgencyId(), agencyId);
    }

    /**
     * Keeps the current selection if it is still offered, else picks the configured default for
     * this search context, else the first profile. An empty list shows an error and leaves the
     * combo box empty with nothing selected.
     */
    private void onFetchProfilesTaskSucceeded(List<String> profiles) {
        if (profiles.isEmpty()) {
            messageService.showErrorMessage(
                    Translations.translate("cqlsearchdetails.error.caption"),
                    Translations.translate("cqlsearchdetails.error.message"));
        }
        setProfiles(profiles);
        String selectedProfile = getSelectedProfile();
        String defaultProfile = getDefaultProfile();
        if (null != selectedProfile && profiles.contains(selectedProfile)) {
            setSelectedProfile(selectedProfile);
        } else if (profiles.contains(defaultProfile)) {
            setSelectedProfile(defaultProfile);
        } else if (!profiles.isEmpty()) {
            setSelectedProfile(profiles.get(0));
        }
    }

    /**
     * The default profile is used only when the configuration defines one; otherwise the list
     * keeps its earlier contents.
     */
    private void onFetchProfilesTaskFailed(Throwable throwable) {
        messageService.showErrorMessage(
                Translations.translate("cqlsearchdetails.agencyfetch.error.caption"),
                Translations.translate("cqlsearchdetails.agencyfetch.error.message"));
        // failed so we add the default profile to at least have a profile
        selectDefaultProfile();
    }
    /**
     * The configuration key depends on the search context, so each context can have its own
     * default profile.
     */
    private String getDefaultProfile() {
        return configurationFacade.getValue(searchContext.getConfigurationKey());
    }

    private void selectDefaultProfile() {
        String defaultProfile = getDefaultProfile();
        if (defaultProfile != null) {
            setProfiles(Collections.singletonList(defaultProfile));
            setSelectedProfile(defaultProfile);
        }
    }

    /**
     * Stops if the sliding pane refuses to close. The agency is captured before the query DTO is
     * built because createCCLSearchQueryDTO and beforeSearch both read lastSearchedAgencyId.
     */
    @FXML
    private void executeCQLSearch() {
        if (!slidingPane.tryHide()) {
            return;
        }
        lastSearchedAgencyId = getAgencyId();

        cclSearchResultTable.setTopRightInfoText(null);

        lastPerformedSearch = createCCLSearchQueryDTO();
        beforeSearch();
        firstPageSearchTask.run();
    }

    /**
     * Result checkboxes are enabled only when the searched agency is the user's own; searching
     * another agency disables that column. Pagination is reset so the new first page starts a
     * fresh result list.
     */
    private void beforeSearch() {
        cclSearchResultTable.getTableView().getSelectionModel().clearSelection();
        if (user.getAgencyId().equals(lastSearchedAgencyId)) {
            cclSearchResultTable.tableView().checkboxColumnEnabledProperty().setValue(Boolean.TRUE);
        } else {
            cclSearchResultTable.tableView().checkboxColumnEnabledProperty().setValue(Boolean.FALSE);
        }
        paginationModel.reset();
    }

    /**
     * Caps the page size at 100 with DBC_FBI active and at 200 otherwise, and never above the
     * saved page size: a saved size of 500 gives 100 or 200, a saved size of 50 gives 50.
     */
    private int getCQLPagination() {
        final int cqlPagination = isProviderActive(Provider.DBC_FBI) ? 100 : 200;
        final int configuredPagination = persistentClientState.getPaginationPageSize();
        return Math.min(cqlPagination, configuredPagination);
    }

    /**
     * Puts the given query into the field first because executeCQLSearch builds the DTO from the
     * field text.
     */
    private void executeSpecificCQLSearch(final String query) {
        setCQLSearchQuery(query);
        executeCQLSearch();
    }


    /**
     * Both tasks share onFailed, so first-page and later-page errors are reported the same way.
     */
    private void initializeSearchTasks() {
        firstPageSearchTask.onExecute(this::onFirstPageExecute);
        firstPageSearchTask.onSucceeded(this::onFirstPageSucceeded);
        firstPageSearchTask.onFailed(this::onFailed);

        searchTask.onExecuteWith(pageOffset -> onPageExecute(pageOffset));
        searchTask.onSucceeded(this::onPageSucceded);
        searchTask.onFailed(this::onFailed);
    }

    /**
     * Clears selection and pages and hides the table before clearing the inputs, so no stale
     * results stay visible.
     */
    @FXML
    private void onResetTriggered() {
        cclSearchResultTable.getTableView().getSelectionModel().clearSelection();
        paginationModel.reset();
        cclSearchResultTable.setVisible(false);
        clearSearchInput();
    }

    /**
     * Connection errors and syntax errors each get their own message, and syntax errors append the
     * server's message in quotes. Diagnostics from external cataloguing show their message as is.
     * All other failures, including other OpenSearchException types, fall through to the generic
     * server error dialog.
     */
    private void onFailed(Throwable t) {
        if (t instanceof OpenSearchException e) {
            switch (e.getErrorType()) {
                case CONNECTION_ERROR -> {
                    messageService.showErrorMessage(
                            Translations.translate("desk.search.error.connectionErrorHeader"),
                            Translations.translate("desk.search.error.connectionError"));
                    return;
                }
                case ERROR, CQL_WRONG_SYNTAX -> {
                    messageService.showErrorMessage(
                            Translations.translate("desk.search.error.syntaxErrorHeader"),
                            Translations.translate("desk.search.error.syntaxError") + " '" + e.getMessage() + "'");
                    return;
                }
                default -> {
                }
            }
        }
        if(t instanceof ExternalCatalogingDiagnosticsException externalException) {
            messageService.showErrorMessage(
                    Translations.translate("dialog.error.title"),
                    externalException.getMessage());
            return;
        }

        searchTask.showUnexpectedServerError(t);
    }

    /**
     * Always requests page offset 0 with the current page size for the query built at search time.
     */
    private CCLSearchResultWithQuery onFirstPageExecute() {
        PaginationQuery<CCLSearchQueryDTO> query = new PaginationQuery<>(lastPerformedSearch, 0, getCQLPagination());
        return restCCL.getCCLSearchResultMultipleSources(user.getAgencyId(), query);
    }

    /**
     * The table is shown when this page has rows or the table already holds items. The server's
     * echoed query and agency replace the local ones, so later pages and the checkbox rule use
     * what the server actually searched, and that query text is added to the search history.
     */
    private void onFirstPageSucceeded(CCLSearchResultWithQuery searchResult) {
        cclSearchResultTable.setVisible(!searchResult.getCclSearchResult().isEmpty() || !cclSearchResultTable.getTableView().getItems().isEmpty());

        lastPerformedSearch = searchResult.getQueryDTO();
        lastSearchedAgencyId = searchResult.getQueryDTO().getAgencyId();
        cqlSearchHistoryList.addSearchHistory(lastPerformedSearch.getQuery());

        setTopRightInfoText(searchResult.getQueryDTO().getTypeOfCCLSearch());

        // The page offset is set before the page is added, so the first external catalogue page is
        // stored at offset 1.
        if (searchResult.getQueryDTO().getTypeOfCCLSearch() == CCLSearchQueryDTO.TypeOfCCLSearch.EXTERNAL_CATALOGUE) {
            // External catalogue results start at page offset 1
            paginationModel.setPageOffset(1);
        }
        paginationModel.addPage(searchResult.getCclSearchResult());
        if (searchResult.getCclSearchResult().isEmpty()) {
            messageService.showErrorMessage(
                    Translations.translate("desk.search.error.noSearchResultHeader"),
                    Translations.translate("desk.search.error.noSearchResult"));
        }
    }

    /**
     * Only the shared and external catalogues show a note above the results; an agency repository
     * search clears it.
     */
    private void setTopRightInfoText(CCLSearchQueryDTO.TypeOfCCLSearch typeOfCCLSearch) {
        switch (typeOfCCLSearch) {
            case AGENCY_REPO -> cclSearchResultTable.setTopRightInfoText(null);
            case SHARED_REPO -> cclSearchResultTable.setTopRightInfoText(Translations.translate(
                    "cqlsearch.ciceroCatalogue.sharedCatalogue.searchInfoText"));
            case EXTERNAL_CATALOGUE -> cclSearchResultTable.setTopRightInfoText(Translations.translate(
                    "cqlsearch.ciceroCatalogue.externalCatalogue.searchInfoText"));
        }
    }

    /**
     * Reuses the query echoed by the first page and the current page size, so every page asks for
     * the same search.
     */
    private CCLSearchResultWithQuery onPageExecute(Integer pageOffset) {
        PaginationQuery<CCLSearchQueryDTO> query = new PaginationQuery<>(lastPerformedSearch, pageOffset, getCQLPagination());
        return restCCL.getCCLSearchResultMultipleSources(user.getAgencyId(), query);
    }

    /**
     * A null result means there is no page to add, so the table and pagination stay as they are.
     */
    private void onPageSucceded(CCLSearchResultWithQuery searchResult) {
        if (searchResult == null) {
            return;
        }
        cclSearchResultTable.setVisible(!searchResult.getCclSearchResult().isEmpty() || !cclSearchResultTable.getTableView().getItems().isEmpty());
        paginationModel.addPage(searchResult.getCclSearchResult());
    }

    /**
     * Detail fields are copied only while the details pane is expanded; when it is collapsed they
     * stay unset in the DTO, even if they still hold text. LET is sent as true when LET is
     * selected and false otherwise.
     */
    private CCLSearchQueryDTO createCCLSearchQueryDTO() {
        CCLSearchQueryDTO cclSearchQueryDTO = CCLSearchQueryDTO.of(dto -> dto
                .setAgencyId(lastSearchedAgencyId)
                .setQuery(getCQLSearchQuery())
                .setSearchContext(searchContext)
                .setProfile(getSelectedProfile())
                .setLoanerId(cqlSearchTextFieldLabelControl.getControl().getActiveLoanerId())
        );
        cclSearchQueryDTO.setPlacements(getSelectedPlacements());
        cclSearchQueryDTO.setHoldingState(getSelectedHoldingState());
        cclSearchQueryDTO.setHoldingIncluded(isHoldingIncluded());
        if (hideShowSearch.isShowDetails()) {
            cclSearchQueryDTO.setTitle(title.getTextFieldText());
            cclSearchQueryDTO.setDk5(dk5.getTextFieldText());
            cclSearchQueryDTO.setLanguage(language.getTextFieldText());
            cclSearchQueryDTO.setAuthor(author.getTextFieldText());
            cclSearchQueryDTO.setLet(letLix.getLetLixSelectedItemProperty().getValue() == LetLix.LET);
            cclSearchQueryDTO.setLetLix1(letLix.getFirstFieldTextProperty().getValue());
            cclSearchQueryDTO.setLetLix2(letLix.getSecondFieldTextProperty().getValue());
            cclSearchQueryDTO.setAge1(age.getMinAgeTextProperty().getValue());
            cclSearchQueryDTO.setAge2(age.getMaxAgeTextProperty().getValue());
            cclSearchQueryDTO.setSubject(subject.getTextFieldText());
            cclSearchQueryDTO.setSeries(series.getTextFieldText());
            cclSearchQueryDTO.setPublicationYearOperator(publicationYear.getOperatorSelectedItemProperty().getValue().getKey());
            cclSearchQueryDTO.setPublicationYear(publicationYear.getAgeFieldFieldTextProperty().getValue());
        }
        return cclSearchQueryDTO;
    }

    public void applyFocus() {
        FxUtils.applyFocus(root);
    }

    @Override
    public Node getTransferOrReceiveNode() {
        return cqlSearchTextFieldLabelControl;
    }

    /**
     * A blank faust number starts an asynchronous lookup by material number, whose success handler
     * fills the field and searches; otherwise the faust number is searched at once.
     */
    @Override
    public boolean setReceivedValue(ReceiveValueType type, FaustNumberInfo faustNumberInfo) {
        if (StringUtils.isBlank(faustNumberInfo.getFaustNumber())) {
            fetchFaustNumberForMaterialNumberTask.runWith(faustNumberInfo.getMaterialNumber());
        } else {
            cqlSearchTextFieldLabelControl.getControl().setText(faustNumberInfo.getFaustNumber());
            searchButton.fire();
        }
        return false;
    }

    private StringProperty cqlSearchTextProperty() {
        return cqlSearchTextFieldLabelControl.getControl().textProperty();
    }

    /**
     * Does nothing when the view is already on screen; otherwise it opens the area that hosts this
     * search context. Contexts with no listed area, such as EXTERNAL_CATALOGING, reach the default
     * case and throw.
     */
    private void navigateToView() {
        if (isNodeVisibleOnScene(root)) {
            // Already on scene
            return;
        }

        switch (searchContext) {
            case CIRCULATION, CIRCULATION_MATERIAL -> navigationManager.navigateTo(DESK_SEARCH_BIBLIOGRAPHIC_SEARCH_RADIO);
            case CIRCULATION_HOMEBOUND_DELIVERY -> navigationManager.navigateTo(DESK_HOMEBOUND_TAB);
            case ORDERING, CATALOGING -> navigationManager.navigateTo(MATERIALACQUISITION_SEARCH_BIBLIOGRAPHIC_SEARCH_RADIO);
            case BOOKING -> navigationManager.navigateTo(BOOKING_SEARCH_BIBPOST);
            default -> throw new IllegalStateException("Missing case for SearchContext");
        }
    }

}
