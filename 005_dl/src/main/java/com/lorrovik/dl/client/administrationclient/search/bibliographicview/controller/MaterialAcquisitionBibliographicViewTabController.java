/*
 * Shows a bibliographic record in the ordering (acquisition) search context as a single
 * application-wide controller built from an FXML layout. Four nested sub-controllers for
 * reservations, materials, subscription basic data and periodical materials are injected from
 * included FXML. Each time the base class loads bibliographic information, it is passed on to all
 * four. Unsaved-change state is combined from three of them so the base class can react to pending
 * edits. The `show` overloads wrap their arguments in query parameters for the inherited `show`.
 * Cancelling material details anywhere under the root hides the sliding pane.
 */
package com.lorrovik.dl.client.administrationclient.search.bibliographicview.controller;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicInformation;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller.BasicBibliographicRecordController;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller.BibliographicRecordMaterialsController;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller.BibliographicRecordPeriodicalMaterialsController;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller.BibliographicRecordQueryParameters;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller.BibliographicRecordReservationsController;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller.BibliographicRecordSubscriptionBasicDataController;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.events.MaterialDetailsEvent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.profile.SearchContext;

import jakarta.enterprise.context.ApplicationScoped;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.value.ObservableBooleanValue;
import javafx.fxml.FXML;

@ApplicationScoped
@LoadFxml("/fxml/search/bibliographicview/MaterialAcquisitionSearchBibliographicRecordView.fxml")
public class MaterialAcquisitionBibliographicViewTabController
		extends BasicBibliographicRecordController {

	@FXML
	private BibliographicRecordReservationsController bibliographicRecordReservationsController;

	@FXML
	private BibliographicRecordMaterialsController bibliographicRecordMaterialsController;

	@FXML
	private BibliographicRecordSubscriptionBasicDataController bibliographicRecordSubscriptionBasicDataController;

	@FXML
	private BibliographicRecordPeriodicalMaterialsController bibliographicRecordPeriodicalMaterialsController;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// The base class must set up its root and sliding pane before the cancel handler is
		// attached to them.
		super.initialize(location, resources);

		getRoot().addEventHandler(MaterialDetailsEvent.CANCEL_MATERIAL_DETAILS, event ->
				slidingPane.tryHide());
	}

	@Override
	protected SearchContext searchContext() {
		return SearchContext.ORDERING;
	}

	@Override
	protected ObservableBooleanValue anyUnsavedData() {
		// The result is true while reservations, materials or subscription basic data report
		// unsaved changes. As an observable binding it keeps updating after it is returned.
		return bibliographicRecordReservationsController.hasUnsavedChangesProperty()
				.or(bibliographicRecordMaterialsController.unsavedChangesProperty())
				.or(bibliographicRecordSubscriptionBasicDataController.unsavedChangesProperty());
	}

	@Override
	protected boolean showTransferRecordButton() {
		return true;
	}

	@Override
	protected void onBibliographicInformationUpdated(BibliographicInformation pojo,
			List<BranchId> searchBranches) {
		// The materials controller takes only the record id, branches and two flags, while the
		// other three take the whole information object. The branches come from the search that
		// opened the record.
		bibliographicRecordMaterialsController.setBibliograhicInformation(
				pojo.getRecordId(),
				searchBranches,
				pojo.isMaterialCategoryFlagSet(),
				pojo.isPeriodical()
		);
		bibliographicRecordReservationsController.setBibliographicInformation(pojo);
		bibliographicRecordSubscriptionBasicDataController.setBibliographicInformation(pojo);
		bibliographicRecordPeriodicalMaterialsController.setBibliographicInformation(pojo);
	}

	public void show(RecordId recordId, AgencyId searchAgency, List<BranchId> searchBranches,
			String searchProfile, String marc21) {
		// The profile goes to the statistics toggle before the record is loaded, so statistics use
		// the profile of the search that found the record.
		bibliographicRecordMaterialStatisticsToggleController.setSearchProfile(searchProfile);
		show(new BibliographicRecordQueryParameters(recordId, searchAgency,
				searchBranches, searchProfile, marc21));
	}

	/**
	 * Used when no branch filter, profile or MARC21 data is at hand, such as opening a record by
	 * id alone.
	 */
	public void show(RecordId recordId, AgencyId searchAgency) {
		show(new BibliographicRecordQueryParameters(recordId, searchAgency));
	}

}
