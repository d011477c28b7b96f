/*
 * Shows the detail pane for one bibliographic record inside booking search, reusing the shared
 * detail controller and filling in booking-specific hooks. It sets the BOOKING search context and
 * takes its unsaved-data state from the nested materials controller. When record information
 * arrives, it passes the record id, branches and flags to that controller. The show overload sets
 * the search profile on the statistics toggle and then defers to the base show, so the profile is
 * in place when loading starts.
 */
package com.lorrovik.dl.client.administrationclient.booking.search;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicInformation;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller.BasicBibliographicRecordController;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller.BibliographicRecordMaterialsController;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller.BibliographicRecordQueryParameters;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.events.MaterialDetailsEvent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.profile.SearchContext;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.value.ObservableBooleanValue;
import javafx.fxml.FXML;

@LoadFxml("/fxml/search/BookingBibliographicRecordView.fxml")
public class BookingBibliographicRecordController
 extends BasicBibliographicRecordController {

  @FXML
  private BibliographicRecordMaterialsController bibliographicRecordMaterialsController;

  @Override
  public void initialize(URL location, ResourceBundle resources) {
    // The base initialize runs first; the cancel handler is added to the root afterwards.
    super.initialize(location, resources);
    // When a material details view fires its cancel event and it reaches this root, the sliding
    // pane is asked to hide, leaving the decision to tryHide.
    getRoot().addEventHandler(MaterialDetailsEvent.CANCEL_MATERIAL_DETAILS,
        event -> slidingPane.tryHide());
  }

  protected SearchContext searchContext() {
    return SearchContext.BOOKING;
  }

  /**
   * Unsaved state is exactly the materials controller's property, so edits to materials are what
   * count as unsaved here.
   */
  protected ObservableBooleanValue anyUnsavedData() {
    return bibliographicRecordMaterialsController.unsavedChangesProperty();
  }

  protected void onBibliographicInformationUpdated(
      BibliographicInformation bibliographicInformation, List<BranchId> searchBranches) {
    // Only the record id, search branches and the material category and periodical flags are
    // passed on; other parts of the information are not forwarded.
    bibliographicRecordMaterialsController.setBibliograhicInformation(
        bibliographicInformation.getRecordId(), searchBranches,
        bibliographicInformation.isMaterialCategoryFlagSet(),
        bibliographicInformation.isPeriodical());
  }

  public void show(RecordId recordId, AgencyId searchAgency, List<BranchId> searchBranches, String selectedProfile) {
    // The profile is set before the base show call so the statistics toggle already uses it when
    // the record is shown.
    bibliographicRecordMaterialStatisticsToggleController.setSearchProfile(selectedProfile);
    this.show(new BibliographicRecordQueryParameters(recordId, searchAgency, searchBranches));
  }
}
