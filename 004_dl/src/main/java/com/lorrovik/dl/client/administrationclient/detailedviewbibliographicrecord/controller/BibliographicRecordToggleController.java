/*
 * Container controller for a detailed record view that switches between standard, configurable and
 * MARC sub-views through radio pages and passes each new record to all three. It runs two busy
 * tasks. The first fetches circulation info for the current record, scoped by search agency and
 * branches. The second copies a record from another agency's catalogue into the user's own. The
 * fetch runs whenever the root becomes visible, and on each record update while it is already
 * visible. A failed fetch falls back to empty circulation info. Callers configure search scope,
 * button visibility, search context and a copy callback through package-private setters. The
 * startup sub-view comes from persistent client state.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.bibliographicrecord.api.BibliographicRecordDisplay;
import com.lorrovik.dl.bibliographicrecord.api.CiceroCatalogueCopyBibliographicRecordResource;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicItemIdentifierCode;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.CopyBibliographicRecordArgs;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.CopyBibliographicRecordResult;
import com.lorrovik.dl.bibliographicrecordbll.api.BibliographicRecordBllResource;
import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicInformation;
import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicRecordCirculationInfo;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.bibliographicrecord.integration.manager.BibliographicRecordServiceIntegrationManager;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.profile.SearchContext;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.IconButton;
import com.lorrovik.dl.ui.controls.buttons.TransferRecordIconButton;
import com.lorrovik.dl.ui.controls.templates.master.radio.MasterRadioSelectionPagesTemplate;
import com.lorrovik.dl.ui.controls.templates.master.radio.RadioButtonPageContent;
import com.lorrovik.dl.user.User;
import com.systematic.ll.cicero.bibliographicrecord.adapter.Provider;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.function.Consumer;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import jakarta.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class BibliographicRecordToggleController implements Initializable {

	@FXML
	private MasterRadioSelectionPagesTemplate root;
	@FXML
	private RadioButtonPageContent bibliographicRecordStandardView;
	@FXML
	private BibliographicRecordStandardViewController bibliographicRecordStandardViewController;
	@FXML
	private RadioButtonPageContent bibliographicRecordConfigurableView;
	@FXML
	private BibliographicRecordConfigurableViewController bibliographicRecordConfigurableViewController;
	@FXML
	private RadioButtonPageContent bibliographicRecordMARCView;
	@FXML
	private BibliographicRecordMARCViewController bibliographicRecordMARCViewController;

	@Inject
	private MoveBibliographicRecordDialogController moveBibliographicRecordDialogController;

	@FXML
	private TransferRecordIconButton transferRecordButton;
	@FXML
	private IconButton copyRecordToCatalogueButton;

	@Inject
	private IBusyTask<BibliographicRecordCirculationInfo> fetchBibliographicRecordCirculationInfoTask;
	@Inject
	private BibliographicRecordBllResource bibliographicRecordBllResource;

	@Inject
	private IBusyTask<CopyBibliographicRecordResult> copyRecordToCatalogueTask;
	@Inject
	private CiceroCatalogueCopyBibliographicRecordResource ciceroCatalogueCopyBibliographicRecordResource;

	@Inject
	private User user;

	@Inject
	private PersistentClientState persistentClientState;

	@Inject
	private MessageService messageService;

	@Inject
	private ConfigurationFacade configurationFacade;

	/**
	 * Null until updateBibliographicInformation is first called. Both tasks, the transfer action
	 * and the copy handler dereference it, so none may run before a record has been set.
	 */
	private BibliographicInformation bibliographicInformation;

	/**
	 * Starts as the user's own agency in initialize; setSearchAgency overrides it. It must not be
	 * null, because Optional.of in the copy task throws on null.
	 */
	private AgencyId searchAgency;
	/**
	 * A final list whose contents setSearchBranches replaces wholesale. It is passed as-is to
	 * every circulation fetch.
	 */
	private final List<BranchId> searchBranches = new ArrayList<>();
	private Consumer<BibliographicInformation> onRecordCopiedToOwnCatalogueConsumer;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		this.searchAgency = user.getAgencyId();

		initializeTasks();
		selectDefaultDisplay();

		// A fetch is re-run each time the view becomes visible. Together with the visibility check
		// in updateBibliographicInformation, a record loaded while hidden gets its circulation
		// info when it is shown.
		ApplicationLifeCycleManager.setOnViewVisible(root, fetchBibliographicRecordCirculationInfoTask::run);
	}

	private void initializeTasks() {
		fetchBibliographicRecordCirculationInfoTask.onExecute(this::onFetchBibliographicRecordCirculationInfoExecute);
		fetchBibliographicRecordCirculationInfoTask
				.onSucceeded(this::onFetchBibliographicRecordCirculationInfoSucceeded);
		fetchBibliographicRecordCirculationInfoTask.onFailed(this::onFetchBibliographicRecordCirculationInfoFailed);

		copyRecordToCatalogueTask.onExecute(this::onCopyRecordToCatalogueExecute);
		copyRecordToCatalogueTask.onSucceeded(this::onCopyRecordToCatalogueSucceeded);
	}

	private BibliographicRecordCirculationInfo onFetchBibliographicRecordCirculationInfoExecute() {
		// The user's agency is the requesting agency. The search agency and branches scope which
		// holdings are counted.
		return bibliographicRecordBllResource.fetchBibliographicRecordCirculationInfo(user.getAgencyId(),
				bibliographicInformation.getRecordId(), searchAgency, searchBranches);
	}

	private void onFetchBibliographicRecordCirculationInfoSucceeded(
			BibliographicRecordCirculationInfo bibliographicRecordCirculationInfo) {
		bibliographicRecordConfigurableViewController.updateBibliographicRecordCirculationInfo(bibliographicRecordCirculationInfo);
		bibliographicRecordStandardViewController.updateBibliographicRecordCirculationInfo(bibliographicRecordCirculationInfo);
	}

	private void onFetchBibliographicRecordCirculationInfoFailed(Throwable throwable) {
		// On failure, an empty info object replaces whatever the two views showed before. The MARC
		// view gets no circulation info in either case.
		var bibliographicRecordCirculationInfo = new BibliographicRecordCirculationInfo();
		bibliographicRecordConfigurableViewController.updateBibliographicRecordCirculationInfo(bibliographicRecordCirculationInfo);
		bibliographicRecordStandardViewController.updateBibliographicRecordCirculationInfo(bibliographicRecordCirculationInfo);
	}

	private CopyBibliographicRecordResult onCopyRecordToCatalogueExecute() {
		CopyBibliographicRecordArgs copyBibliographicRecordArgs = extractCopyBibliographicRecordArgs(
				searchAgency, bibliographicInformation);

		// The record's MARCXchange payload is attached only when the search agency equals the
		// configured external cataloguing search agency. For example, if both are the same agency,
		// the payload is sent. For any other search agency, the filter empties the Optional and
		// the record is null.
		String record = Optional.of(searchAgency)
				.filter(agencyId -> agencyId.equals(AgencyId.valueOf(configurationFacade.getGlobalValue(
						ConfigurationConstants.externalCatalogingSearchAgencyId)))
				)
				.map(agencyId -> bibliographicInformation.getMarcXchange())
				.orElse(null);

		copyBibliographicRecordArgs.setRecord(record);

		return ciceroCatalogueCopyBibliographicRecordResource.copyRecordToCatalogue(user.getAgencyId(), copyBibliographicRecordArgs);
	}

	/**
	 * Picks one identifier for the copy. Each later check overwrites the earlier one, so ISBN
	 * beats ISSN, which beats ISMN. For example, with ISSN and ISMN both set and the first ISBN
	 * non-blank, ISBN is sent. Only the first ISBN is examined: if it is blank, later ISBNs are
	 * ignored and ISSN or ISMN is kept. With no identifier at all, both code and value are null.
	 * getIsbn must return a non-null list.
	 */
	static CopyBibliographicRecordArgs extractCopyBibliographicRecordArgs(
			AgencyId searchAgencyId,
			BibliographicInformation bibliographicInformation) {
		String isxn = null;
		BibliographicItemIdentifierCode bibliographicItemIdentifierCode = null;

		String ismn = bibliographicInformation.getIsmn();
		if (StringUtils.isNotBlank(ismn)) {
			isxn = ismn;
			bibliographicItemIdentifierCode = BibliographicItemIdentifierCode.ISMN;
		}

		String issn = bibliographicInformation.getIssn();
		if (StringUtils.isNotBlank(issn)) {
			isxn = issn;
			bibliographicItemIdentifierCode = BibliographicItemIdentifierCode.ISSN;
		}

		List<String> isbns = bibliographicInformation.getIsbn();
		if (!isbns.isEmpty()) {
			String isbn = isbns.get(0);

			if (StringUtils.isNotBlank(isbn)) {
				isxn = isbn;
				bibliographicItemIdentifierCode = BibliographicItemIdentifierCode.ISBN;
			}
		}

		return new CopyBibliographicRecordArgs(searchAgencyId, bibliographicInformation.getRecordId(), bibliographicItemIdentifierCode, isxn);
	}

	private void onCopyRecordToCatalogueSucceeded(CopyBibliographicRecordResult result) {
		// On success, the local record is rewritten to point at the new copy in the user's
		// catalogue before the callback runs. The callback must have been set through
		// setOnRecordCopiedToOwnCatalogueConsumer, or this throws. An unsuccessful result is
		// reported as a duplicate, showing the conflicting ISXN.
		if (result.isSuccessful()) {
			bibliographicInformation.setProducerId(user.getAgencyId().getFullId());
			bibliographicInformation.setRecordId(new RecordId(result.getNewBibliographicRecordId()));
			bibliographicInformation.setRecordBelongsToUserAgency(true);

			onRecordCopiedToOwnCatalogueConsumer.accept(bibliographicInformation);

			showInformationNotificationSuccess(result);
		} else {
			messageService.showWarning(
					Translations.translate("bibliographicrecord.toggleview.copyToOwnCatalogue.duplicate.caption"),
					Translations.translate("bibliographicrecord.toggleview.copyToOwnCatalogue.duplicate.message", result.getDuplicateIsxn()));
		}
	}

	private void showInformationNotificationSuccess(CopyBibliographicRecordResult result) {
		// The message depends on whether the copy was also saved to the shared catalogue.
		if (result.isSavedToSharedCatalogue()) {
			messageService.showInformalNotification(
					Translations.translate("bibliographicrecord.toggleview.copyToOwnAndSharedCatalogue.success.message")
			);
		} else {
			messageService.showInformalNotification(
					Translations.translate("bibliographicrecord.toggleview.copyToOwnCatalogue.success.message")
			);
		}
	}

	private void selectDefaultDisplay() {
		// A missing setting falls back to STANDARD. A stored string must exactly match a constant
		// name, or valueOf throws IllegalArgumentException. A constant that has no case in the
		// switch selects no page.
		String defaultDisplayString = persistentClientState.getDefaultBibliographicRecordDisplay();
		BibliographicRecordDisplay defaultDisplay = defaultDisplayString == null ?
				BibliographicRecordDisplay.STANDARD : BibliographicRecordDisplay.valueOf(defaultDisplayString);

		switch (defaultDisplay) {
			case STANDARD -> bibliographicRecordStandardView.selectRadioButton();
			case CONFIGURABLE -> bibliographicRecordConfigurableView.selectRadioButton();
			case DANMARC2 -> bibliographicRecordMARCView.selectRadioButton();
		}
	}

	@FXML
	private void onTransferRecord() {
		moveBibliographicRecordDialogController.showDialog(bibliographicInformation.getBibliographicRecordId(), bibliographicInformation.isPeriodical());
	}

	@FXML
	private void onCopyRecordToCatalogue() {
		copyRecordToCatalogueTask.run();
	}

	public void updateBibliographicInformation(BibliographicInformation bibliographicInformation) {
		this.bibliographicInformation = bibliographicInformation;

		// The fetch runs only while the view is on screen. Otherwise it is left to the visibility
		// hook registered in initialize.
		if (ApplicationLifeCycleManager.isNodeVisibleOnScene(root)) {
			fetchBibliographicRecordCirculationInfoTask.run();
		}

		// All three sub-views receive the same object; the MARC view receives it through
		// updateModel.
		bibliographicRecordStandardViewController.updateBibliographicInformation(bibliographicInformation);
		bibliographicRecordConfigurableViewController.updateBibliographicInformation(bibliographicInformation);
		bibliographicRecordMARCViewController.updateModel(bibliographicInformation);
	}

	void setSearchAgency(AgencyId searchAgency) {
		this.searchAgency = searchAgency;
		// Copying is offered only when the CICERO_CATALOGUE provider is active and the search is
		// in another agency's catalogue. The configurable and MARC pages are hidden whenever the
		// CICERO_CATALOGUE_EDM provider is active.
		this.copyRecordToCatalogueButton.setVisible(
				BibliographicRecordServiceIntegrationManager.isProviderActive(Provider.CICERO_CATALOGUE) &&
						!user.getAgencyId().equals(searchAgency));
		this.bibliographicRecordConfigurableView.setVisible(!BibliographicRecordServiceIntegrationManager.isProviderActive(Provider.CICERO_CATALOGUE_EDM));
		this.bibliographicRecordMARCView.setVisible(!BibliographicRecordServiceIntegrationManager.isProviderActive(Provider.CICERO_CATALOGUE_EDM));
	}

	void setSearchBranches(Collection<BranchId> branchIds) {
		// Clearing first makes this a replacement rather than an append, so repeated calls do not
		// pile up branches.
		this.searchBranches.clear();
		this.searchBranches.addAll(branchIds);
	}

	void setShowTransferRecordButton(boolean show) {
		this.transferRecordButton.setVisible(show);
	}

	void setSearchContext(SearchContext searchContext) {
		bibliographicRecordStandardViewController.setSearchContext(searchContext);
	}

	void setOnRecordCopiedToOwnCatalogueConsumer(Consumer<BibliographicInformation> onRecordCopiedToOwnCatalogueConsumer) {
		this.onRecordCopiedToOwnCatalogueConsumer = onRecordCopiedToOwnCatalogueConsumer;
	}
}
