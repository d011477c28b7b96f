/*
 * Shows one bibliographic record as a tab in the ordering search context, loaded from FXML as a
 * single application-scoped instance. It embeds four nested controllers for reservations,
 * materials, subscription basic data and periodical materials. The inherited base controller
 * drives record loading, asks this class for its context, its unsaved state and its button
 * options, and calls onBibliographicInformationUpdated. That method fans the loaded record data
 * out to all four nested controllers. The show overloads wrap their arguments in
 * BibliographicRecordQueryParameters and hand them to the inherited show.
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

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.value.ObservableBooleanValue;
import javafx.fxml.FXML;

import javax.enterprise.context.ApplicationScoped;

@ApplicationScoped
@LoadFxml(value = "/fxml/search/bibliographicview/MaterialAcquisitionSearchBibliographicRecordView.fxml")
public class MaterialAcquisitionBibliographicViewTabController extends BasicBibliographicRecordController {

    /**
     * Nested controllers injected by FXML from the included views; they are available once
     * initialize runs.
     */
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
        super.initialize(location, resources);

        // Hides the sliding pane when a cancel-material-details event reaches the root node, so
        // cancelling details from any nested view closes the pane.
        getRoot().addEventHandler(MaterialDetailsEvent.CANCEL_MATERIAL_DETAILS, event -> slidingPane.tryHide());
    }

    @Override
    protected SearchContext searchContext() {
        // Ordering context, matching the context the acquisition search table connects with.
        return SearchContext.ORDERING;
    }

    @Override
    protected ObservableBooleanValue anyUnsavedData() {
        // True while reservations, materials or subscription basic data have unsaved changes; the
        // combined binding updates as any of the three changes.
        return bibliographicRecordReservationsController.hasUnsavedChangesProperty()
                .or(bibliographicRecordMaterialsController.unsavedChangesProperty())
                .or(bibliographicRecordSubscriptionBasicDataController.unsavedChangesProperty());
    }


    @Override
    protected boolean showTransferRecordButton() {
        // Returning true tells the base controller to offer the transfer record button on this
        // tab.
        return true;
    }

    @Override
    protected void onBibliographicInformationUpdated(BibliographicInformation bibliographicInformation, List<BranchId> searchBranches) {
        // The materials controller receives the record id, the branches searched, the material
        // category flag and the periodical flag. The other three controllers receive the whole
        // record information.
        bibliographicRecordMaterialsController.setBibliograhicInformation(
                bibliographicInformation.getRecordId(),
                searchBranches,
                bibliographicInformation.isMaterialCategoryFlagSet(),
                bibliographicInformation.isPeriodical()
        );
        bibliographicRecordReservationsController.setBibliographicInformation(bibliographicInformation);
        bibliographicRecordSubscriptionBasicDataController.setBibliographicInformation(bibliographicInformation);
        bibliographicRecordPeriodicalMaterialsController.setBibliographicInformation(bibliographicInformation);
    }

    public void show(RecordId recordId,
                     AgencyId searchAgency,
                     List<BranchId> searchBranches,
                     String searchProfile,
                     String marc21
    ) {
        // The search profile is handed to the inherited statistics toggle controller before the
        // record is loaded, so statistics use the same profile as the search.
        this.bibliographicRecordMaterialStatisticsToggleController.setSearchProfile(searchProfile);
        show(new BibliographicRecordQueryParameters(
                recordId,
                searchAgency,
                searchBranches,
                searchProfile,
                marc21
        ));
    }

    /**
     * Overload for callers without branches, profile or MARC 21 data; only the record id and
     * agency reach the query parameters.
     */
    public void show(RecordId recordId, AgencyId searchAgency) {
        show(new BibliographicRecordQueryParameters(
                recordId,
                searchAgency
        ));
    }

}
