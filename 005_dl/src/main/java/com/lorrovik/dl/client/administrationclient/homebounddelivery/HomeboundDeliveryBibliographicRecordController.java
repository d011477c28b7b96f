/*
 * Detail view of one bibliographic record for homebound delivery, built on the shared base record
 * controller. It pushes each updated record to five nested controllers covering reservations,
 * materials, subscription data and periodical materials and reservations. It reports unsaved data
 * from three of them. The public show entry takes the search context and the selected loaner,
 * hands the loaner state to the periodical materials controller and then delegates to the
 * inherited show. A cancel of material details inside the view hides the sliding pane.
 */
package com.lorrovik.dl.client.administrationclient.homebounddelivery;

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
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.profile.SearchContext;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.value.ObservableBooleanValue;
import javafx.fxml.FXML;

@LoadFxml("/fxml/homebounddelivery/HomeboundDeliveryBibliographicRecordView.fxml")
public class HomeboundDeliveryBibliographicRecordController extends BasicBibliographicRecordController {

    /**
     * Each of these fields is filled by FXMLLoader from a nested include whose fx:id is the field
     * name without the Controller suffix. Renaming a field needs the matching change in the FXML.
     */
    @FXML
    private BibliographicRecordReservationsController bibliographicRecordReservationsController;

    @FXML
    private BibliographicRecordMaterialsController bibliographicRecordMaterialsController;

    @FXML
    private BibliographicRecordSubscriptionBasicDataController bibliographicRecordSubscriptionBasicDataController;

    @FXML
    private BibliographicRecordPeriodicalMaterialsController bibliographicRecordPeriodicalMaterialsController;

    @FXML
    private BibliographicRecordPeriodicalReservationsController bibliographicRecordPeriodicalReservationsController;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Base setup runs before the handler is added; getRoot and slidingPane are inherited. The
        // handler catches cancel events from material details anywhere under this view's root and
        // only tries to hide the pane.
        super.initialize(location, resources);
        getRoot().addEventHandler(MaterialDetailsEvent.CANCEL_MATERIAL_DETAILS, event -> slidingPane.tryHide());
    }

    @Override
    protected SearchContext searchContext() {
        return SearchContext.CIRCULATION_HOMEBOUND_DELIVERY;
    }

    @Override
    protected ObservableBooleanValue anyUnsavedData() {
        // True while any of reservations, materials or subscription basic data reports unsaved
        // changes; the two periodical controllers do not take part in this value.
        return bibliographicRecordReservationsController.hasUnsavedChangesProperty()
                .or(bibliographicRecordMaterialsController.unsavedChangesProperty())
                .or(bibliographicRecordSubscriptionBasicDataController.unsavedChangesProperty());
    }

    @Override
    protected void onBibliographicInformationUpdated(BibliographicInformation bibliographicInformation, List<BranchId> searchBranches) {
        // The materials controller gets the record id, the search branches and two flags instead
        // of the whole record; the other four controllers receive the record itself.
        bibliographicRecordMaterialsController.setBibliograhicInformation(bibliographicInformation.getRecordId(), searchBranches, bibliographicInformation.isMaterialCategoryFlagSet(), bibliographicInformation.isPeriodical());
        bibliographicRecordReservationsController.setBibliographicInformation(bibliographicInformation);
        bibliographicRecordSubscriptionBasicDataController.setBibliographicInformation(bibliographicInformation);
        bibliographicRecordPeriodicalMaterialsController.setBibliographicInformation(bibliographicInformation);
        bibliographicRecordPeriodicalReservationsController.setBibliographicInformation(bibliographicInformation);
    }

    /**
     * The search profile goes to the inherited statistics toggle and not into the query
     * parameters, which carry only record, agency and branches. The loaner and the
     * earlier-periodical-loan flag are set before delegating, so they are already in place when
     * the inherited show runs.
     */
    public void show(RecordId recordId, AgencyId searchAgency, List<BranchId> searchBranches, String searchProfile, LoanerEntity selectedLoaner, boolean hasLoanedPeriodicalRecordBefore) {
        bibliographicRecordMaterialStatisticsToggleController.setSearchProfile(searchProfile);
        bibliographicRecordPeriodicalMaterialsController.setSelectedLoaner(selectedLoaner);
        bibliographicRecordPeriodicalMaterialsController.setHasLoanedPeriodicalRecordBefore(hasLoanedPeriodicalRecordBefore);
        show(new BibliographicRecordQueryParameters(recordId, searchAgency, searchBranches));
    }

}
