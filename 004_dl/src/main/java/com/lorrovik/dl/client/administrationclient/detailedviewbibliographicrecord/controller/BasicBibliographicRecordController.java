/*
 * Fetches a bibliographic record in a background busy task. When the fetch succeeds, it fills the
 * fly-in header, the two toggle sub-controllers and the tab enable states, and then shows the view
 * in the sliding pane. The task's execute callback stores the query parameters in a field, and the
 * success path and tab logic read that field later. A flag is cleared by show and set when the
 * pane closes, so a result that arrives after the user has closed the view can be dropped.
 * Subclasses supply the search context, the unsaved-data state and a hook that runs after the
 * common information is set; clicked hyperlinks publish a CQL search on a topic.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller;

import com.lorrovik.dl.administrationclient.hyperlink.HyperlinkEvent;
import com.lorrovik.dl.administrationclient.hyperlink.LabeledHyperlink;
import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecordbll.api.BibliographicRecordBllResource;
import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicInformation;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.cclsearchui.CQLSearchCallback;
import com.lorrovik.dl.client.cclsearchui.CQLSearchCallbackTopic;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.profile.SearchContext;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.header.FaustNumberHeaderDetailsText;
import com.lorrovik.dl.ui.controls.header.FlyInHeader;
import com.lorrovik.dl.ui.controls.header.HeaderDetails;
import com.lorrovik.dl.ui.controls.header.HeaderDetailsText;
import com.lorrovik.dl.ui.controls.tabpane.CustomTab;
import com.lorrovik.dl.ui.controls.templates.master.MasterFlyInTemplate;
import com.lorrovik.dl.user.User;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.LabeledReference;

import java.net.URL;
import java.util.Collection;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.beans.value.ObservableBooleanValue;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Tab;

import jakarta.inject.Inject;

/**
 * This class controls a view of a bibliographic record. The bibliographic
 * record data can be updated from outside - see {@link #show}. There are many
 * sub controllers and client-specific functionality. This class contains the
 * common components and behaviors needed in all clients using the detailed
 * bibliographic record view.
 *
 * Please note that when {@link #show} is called with new bibliographic record
 * data, this is done inside a {@link BusyTask}. There is no guarantee that the
 * resulting bibliographic record details will ever be shown to the user (if the
 * detailed view is already closed by the user or other async operations else
 * update the detailed view) .
 *
 */
public abstract class BasicBibliographicRecordController
		implements Initializable, FbsComponent<MasterFlyInTemplate> {

	@FXML
	protected MasterFlyInTemplate root;

	@FXML
	private BibliographicRecordToggleController bibliographicRecordToggleController;

	@FXML
	protected BibliographicRecordMaterialStatisticsToggleController bibliographicRecordMaterialStatisticsToggleController;

	@FXML
	protected FlyInHeader flyInHeader;

	@FXML
	protected HeaderDetails<LabeledHyperlink> authorHeaderDetail;

	@FXML
	protected FaustNumberHeaderDetailsText faustHeaderDetail;

	@FXML
	protected HeaderDetailsText shelvingHeaderDetail;

	@Inject
	protected SlidingPane slidingPane;

	@Inject
	private CQLSearchCallbackTopic cqlSearchCallbackTopic;

	@Inject
	private BusyTask<BibliographicInformation, BibliographicRecordQueryParameters> fetchBibliographicInformationTask;

	@Inject
	private BibliographicRecordBllResource bibliographicRecordBllResource;

	@Inject
	private ConfigurationFacade configurationFacade;

	@Inject
	private User user;

	@Inject
	private MessageService messageService;

	/**
	 * Null until the fetch task first executes. It is replaced by each execution and by
	 * onRecordCopiedToOwnCatalogue, and it is read by the success handler, the tab-state logic and
	 * the sub-controller setup.
	 */
	private BibliographicRecordQueryParameters bibliographicRecordQueryParameters;

	/**
	 * Cleared by show and set by onClosed. Together with the pane's visibility, it decides whether
	 * a fetch result that finishes late is discarded.
	 */
	private boolean slidingPaneClosedSinceShowRequest;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// Sub-controllers are configured from the subclass hooks, so searchContext() must already
		// be usable when FXML injection completes.
		bibliographicRecordToggleController
		.setShowTransferRecordButton(showTransferRecordButton());
		bibliographicRecordToggleController.setSearchContext(searchContext());
		bibliographicRecordToggleController.setOnRecordCopiedToOwnCatalogueConsumer(
				this::onRecordCopiedToOwnCatalogue);
		bibliographicRecordMaterialStatisticsToggleController
		.setSearchContext(searchContext());

		// The task's execute and success callbacks are only registered here, so show relies on
		// initialize having run first.
		initFetchBibliographicInformationTask(searchContext());

		// Use ask before navigate out feature
		getRoot().getNavigationDisabledTabPane().setAskIfChangesInsideSlidingPane(true);
	}

	protected abstract SearchContext searchContext();

	protected abstract ObservableBooleanValue anyUnsavedData();

	protected abstract void onBibliographicInformationUpdated(
			BibliographicInformation bibliographicInformation,
			List<BranchId> searchBranches);

	protected boolean showTransferRecordButton() {
		return false;
	}

	/**
	 * Clears the closed flag before starting the task, so a result requested now is not mistaken
	 * for one belonging to a view that was already closed.
	 */
	protected void show(BibliographicRecordQueryParameters bibliographicRecordQueryParameters) {
		slidingPaneClosedSinceShowRequest = false;
		fetchBibliographicInformationTask.runWith(bibliographicRecordQueryParameters);
	}


	private void initFetchBibliographicInformationTask(SearchContext searchContext) {
		fetchBibliographicInformationTask.onExecuteWith(parameters -> {
			BibliographicRecordQueryParameters queryParameters = parameters;
			// The parameters are stored before branching so that the success handler later reads
			// the same parameters this execution used.
			bibliographicRecordQueryParameters = queryParameters;
			// A record from the configured external cataloguing search agency is parsed from the
			// MARC21 XML carried in the parameters instead of being fetched by record id.
			if (queryParameters.getSearchAgency().equals(
					AgencyId.valueOf(configurationFacade.getGlobalValue(
							ConfigurationConstants.externalCatalogingSearchAgencyId)))) {
				return bibliographicRecordBllResource.extractBibliographicInformationFromMarcXML(
						user.getAgencyId(),
						queryParameters.getMarc21());
			}
			return bibliographicRecordBllResource.fetchBibliographicInformation(
					user.getAgencyId(),
					queryParameters.getRecordId());
		});
		fetchBibliographicInformationTask.onSucceeded(this::fetchBibliographicInformationOnSucceeded);
	}

	private void fetchBibliographicInformationOnSucceeded(BibliographicInformation bibliographicInformation) {

		// The result is dropped only when both conditions hold: the pane was closed after this
		// request and it is not visible now.
		if (slidingPaneClosedSinceShowRequest && !slidingPane.isVisible()) {
			// The sliding pane and detailed view has been closed, so we just
			// drop to update it since it is not going to be shown to the user.
			return;
		}

		List<BranchId> searchBranches = bibliographicRecordQueryParameters.getSearchBranchIds();
		// A null result means the record was not found. An error naming the search agency, the
		// all-sources profile and the faust number is shown, and the pane is not opened.
		if (bibliographicInformation == null) {
			AgencyId searchAgencyId = bibliographicRecordQueryParameters.getSearchAgency();
			String faustNumber = bibliographicRecordQueryParameters.getRecordId().getFaustNumber();
			String dbcBibliographicRecordProfile = configurationFacade
					.getValue(ConfigurationConstants.dbcProfileAllSources);
			messageService.showErrorMessage(
					Translations.translate("desk.search.error.record.not.found.header"),
					Translations.translate("desk.search.error.record.not.found",
							searchAgencyId.getFullId(),dbcBibliographicRecordProfile,faustNumber));
			return;
		}

		// Header and common sub-controllers are filled before the subclass hook runs, and tab
		// states are set afterwards, so a subclass sees the shared views already updated.
		setBibliographicRecordHeader(bibliographicInformation);

		setCommonSubControllerInformation(bibliographicInformation, searchBranches);

		onBibliographicInformationUpdated(bibliographicInformation, searchBranches);

		updateTabStates(bibliographicInformation);

		// The cast assumes every tab in the pane is a CustomTab. The selected tab's leave and
		// enter actions are rerun so that it reloads its content for the new record.
		CustomTab selectedTab = (CustomTab) root.getNavigationDisabledTabPane()
				.getSelectionModel().getSelectedItem();

		if (selectedTab.getOnNavigateFromTab() != null)
			selectedTab.getOnNavigateFromTab().run();
		if (selectedTab.getOnNavigateToTab() != null)
			selectedTab.getOnNavigateToTab().run();

		// The sliding pane is given the unsaved-data state and onClosed, which resets the tabs and
		// sets the closed flag when the user closes the view.
		slidingPane.show(this, anyUnsavedData(), this::onClosed);
	}

	private void setBibliographicRecordHeader(BibliographicInformation bibliographicInformation) {
		flyInHeader.setHeaderTitle(bibliographicInformation.getTitle().getValue());
		authorHeaderDetail.setText(bibliographicInformation.getAuthor().getValue());
		faustHeaderDetail.setText(bibliographicInformation.getRecordId().getFaustNumber());
		// Without shelving information, the header detail text is set to null.
		shelvingHeaderDetail.setText(bibliographicInformation.getShelvingInformation() != null
				? bibliographicInformation.getShelvingInformation().getDisplayValue() : null);
	}

	private void updateTabStates(BibliographicInformation bibliographicInformation) {
		// Enable all tabs, so that just the relevant ones can be disabled again
		root.getNavigationDisabledTabPane().getTabs().forEach(tab -> tab.setDisable(false));

		AgencyId userAgencyId = user.getAgencyId();
		AgencyId searchAgencyId = bibliographicRecordQueryParameters.getSearchAgency();
		// Example: for a record that belongs to the user's agency and a search agency equal to the
		// user's agency, transfer is enabled and all tabs stay enabled. When another agency is
		// searched, transfer is disabled and only the tab whose original index is 0 stays enabled,
		// whatever its current position.
		if (bibliographicInformation.isRecordBelongsToUserAgency()
				&& searchAgencyId.equals(userAgencyId)) {
			faustHeaderDetail.setDisableTransferValue(false);
		} else {
			faustHeaderDetail.setDisableTransferValue(true);
			// Only the first tab is enabled. Remaining tabs are disabled.
			for (Tab tab : root.getNavigationDisabledTabPane().getTabs()){
				tab.setDisable(((CustomTab)tab).getOriginalIndex() != 0);
			}
		}
	}

	private void setCommonSubControllerInformation(BibliographicInformation bibliographicInformation,
			Collection<BranchId> searchBranches) {
		bibliographicRecordToggleController.setSearchAgency(bibliographicRecordQueryParameters.getSearchAgency());
		bibliographicRecordToggleController.setSearchBranches(searchBranches);
		bibliographicRecordToggleController.updateBibliographicInformation(bibliographicInformation);

		// Series titles come first, followed by popular series converted to label and search-term
		// references. For example, two series titles and one popular series give three entries,
		// with the popular series last.
		List<LabeledReference> seriesTitles = Stream
				.concat(
						bibliographicInformation.getSeriesTitleInformation()
								.stream(),bibliographicInformation.getPopularSeries()
								.stream()
								.map(popularSeries -> new LabeledReference(popularSeries.getSeriesTitle(),
										popularSeries.getSearchTerm())))
						.collect(Collectors.toList());

		bibliographicRecordMaterialStatisticsToggleController
				.setBibliographicInformation(
						bibliographicInformation.getBibliographicRecordId(),
						bibliographicInformation.getFirstEdition(),
						seriesTitles,
						bibliographicInformation.getRelatedTitles());
	}

	private void onClosed() {
		// Setting the flag here lets a fetch that is still running be discarded if the pane stays
		// hidden.
		slidingPaneClosedSinceShowRequest = true;
		// Reset to first tab:
		root.getNavigationDisabledTabPane().getSelectionModel().clearAndSelect(0);

		// Reset what is done for the tabs:
		bibliographicRecordMaterialStatisticsToggleController.onClosed();

	}

	@Override
	public MasterFlyInTemplate getRoot() {
		return root;
	}

	/**
	 * CQL search performed when hyperlinks in detailed view are clicked
	 */
	@FXML
	private void onLinkActivated(HyperlinkEvent event) {
		// The clicked reference is published together with the subclass's search context, so
		// listeners run the search in that context.
		cqlSearchCallbackTopic.publishUpdate(new CQLSearchCallback(searchContext(), event.getReference()));
	}

	private void onRecordCopiedToOwnCatalogue(BibliographicInformation bibliographicInformation) {

		// The search agency becomes the record's producer, while the record id, branches and
		// profile are kept. The success handler is then called directly with the copied
		// information, with no new fetch, so header, sub-controllers and tab states are recomputed
		// against the new agency.
		bibliographicRecordQueryParameters = new BibliographicRecordQueryParameters(
				bibliographicRecordQueryParameters.getRecordId(),
				AgencyId.valueOf(bibliographicInformation.getProducerId()),
				bibliographicRecordQueryParameters.getSearchBranchIds(),
				bibliographicRecordQueryParameters.getSearchProfile());
		fetchBibliographicInformationOnSucceeded(bibliographicInformation);
	}
}
