/*
 * Backs the circulation-desk detail view of a bibliographic record. The view is loaded from FXML
 * and shows five nested panels: reservations, materials, subscription data, periodical materials
 * and periodical reservations. The search tab reaches it through the `show` overloads, and a CDI
 * `ShowBibliographicRecordFlyInEvent` reaches it through `observe`; both build query parameters
 * and hand them to the inherited `show`. When record data arrives,
 * `onBibliographicInformationUpdated` passes it on to each panel, and `anyUnsavedData` combines
 * the panels' unsaved-change flags into one live value.
 */
package com.lorrovik.dl.client.administrationclient.search.controller;

import com.lorrovik.dl.administrationclient.slidingpane.events.ShowBibliographicRecordFlyInEvent;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicInformation;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller.BasicBibliographicRecordController;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller.BibliographicRecordMaterialsController;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller.BibliographicRecordPeriodicalMaterialsController;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller.BibliographicRecordPeriodicalReservationsController;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller.BibliographicRecordQueryParameters;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller.BibliographicRecordReservationsController;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller.BibliographicRecordSubscriptionBasicDataController;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.events.MaterialDetailsEvent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.profile.SearchContext;
import com.lorrovik.dl.user.User;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.event.Observes;
import jakarta.inject.Inject;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.value.ObservableBooleanValue;
import javafx.fxml.FXML;

/**
 * Application scoped, so the search tab that injects it and the fly-in event observer drive the
 * same detail view.
 */
@ApplicationScoped
@LoadFxml("/fxml/search/DeskBibliographicRecordView.fxml")
public class DeskBibliographicRecordController extends BasicBibliographicRecordController {

    /*fields*/

    @FXML
    private BibliographicRecordReservationsController bibliographicRecordReservationsController;
    /**
     * The nested controllers are filled in by FXMLLoader from the included views, following the
     * JavaFX `<fx:id>Controller` naming rule.
     */
    @FXML
    private BibliographicRecordMaterialsController bibliographicRecordMaterialsController;
    @FXML
    private BibliographicRecordSubscriptionBasicDataController bibliographicRecordSubscriptionBasicDataController;
    @FXML
    private BibliographicRecordPeriodicalMaterialsController bibliographicRecordPeriodicalMaterialsController;
    @FXML
    private BibliographicRecordPeriodicalReservationsController bibliographicRecordPeriodicalReservationsController;

    /**
     * Supplies the agency used when a record is opened from a fly-in event.
     */
    @Inject
    private User user;

    /*initializators*/

    @Override
    public void initialize( URL location, ResourceBundle resources ) {
        // Base initialization runs first, and only then is `getRoot()` used to attach the cancel
        // handler.
        super.initialize( location, resources );
        // Cancelling material details closes the sliding pane through the inherited `slidingPane`.
        getRoot().addEventHandler( MaterialDetailsEvent.CANCEL_MATERIAL_DETAILS, event -> slidingPane.tryHide() );
    }

    /*overriders*/

    @Override
    protected SearchContext searchContext() {
        return SearchContext.CIRCULATION;
    }

    /**
     * The result is a live binding built with `or`. It is true while any of the four listed panels
     * reports unsaved changes, and it turns false only when all four are clean.
     */
    @Override
    protected ObservableBooleanValue anyUnsavedData() {
        return bibliographicRecordReservationsController.hasUnsavedChangesProperty()
                .or( bibliographicRecordPeriodicalReservationsController.hasUnsavedChangesProperty() )
                .or( bibliographicRecordMaterialsController.unsavedChangesProperty() )
                .or( bibliographicRecordSubscriptionBasicDataController.unsavedChangesProperty() );
    }

    @Override
    protected void onBibliographicInformationUpdated( BibliographicInformation bibliographicInformation, List<BranchId> searchBranches ) {
        // The materials panel gets the record id, search branches and two flags instead of the
        // whole `BibliographicInformation`. The other four panels receive the full object.
        bibliographicRecordMaterialsController.setBibliograhicInformation(
                bibliographicInformation.getRecordId(), searchBranches, bibliographicInformation.isMaterialCategoryFlagSet(), bibliographicInformation.isPeriodical() );
        bibliographicRecordReservationsController.setBibliographicInformation( bibliographicInformation );
        bibliographicRecordSubscriptionBasicDataController.setBibliographicInformation( bibliographicInformation );
        bibliographicRecordPeriodicalMaterialsController.setBibliographicInformation( bibliographicInformation );
        bibliographicRecordPeriodicalReservationsController.setBibliographicInformation( bibliographicInformation );
    }

    /*handlers*/

    public void show( RecordId recordId, AgencyId searchAgency, List<BranchId> searchBranches, String searchProfile, String marc21 ) {
        // Wraps the separate search values, including MARC21, into one query-parameters object and
        // delegates to the overload below.
        show( recordId, new BibliographicRecordQueryParameters( recordId, searchAgency, searchBranches, searchProfile, marc21 ) );
    }

    public void show( RecordId recordId, BibliographicRecordQueryParameters bibliographicRecordQueryParameters ) {
        // The statistics toggle and the periodical materials panel are set up first, because the
        // inherited `show` is given only the query parameters.
        bibliographicRecordMaterialStatisticsToggleController.setSearchProfile( bibliographicRecordQueryParameters.getSearchProfile() );
        bibliographicRecordPeriodicalMaterialsController.setBibliographicRecordQueryParameters( bibliographicRecordQueryParameters );
        show( bibliographicRecordQueryParameters );
    }

    /*observers*/

    private void observe( @Observes ShowBibliographicRecordFlyInEvent event ) {
        // Wraps the event's raw id in a `RecordId`. The parameters use the user's agency, an empty
        // branch list and a null profile, and are built with the four-argument constructor, which
        // takes no MARC21.
        RecordId recordId = new RecordId( event.getBibliographicRecordId() );
        show( recordId, new BibliographicRecordQueryParameters( recordId, user.getAgencyId(), new ArrayList<>(), null ) );
    }
}
