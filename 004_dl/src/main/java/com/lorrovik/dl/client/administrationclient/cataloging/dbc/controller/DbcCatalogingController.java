/*
 * Routes the generic cataloging calls for the DBC provider to two injected controllers: creating a
 * record goes to the create controller and editing goes to the edit controller. After injection,
 * init hands the edit controller a callback into the create controller's copy handler, so a copy
 * started while editing is carried out by the create controller.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.dbc.controller;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.client.administrationclient.cataloging.CatalogingController;
import com.systematic.ll.cicero.bibliographicrecord.adapter.Provider;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;

/**
 * Bridges the two DBC specific controllers to {@link CatalogingController}.
 *
 */
@CatalogingController.Handles(Provider.DBC)
public class DbcCatalogingController implements CatalogingController {

    @Inject
    private CatalogingCreateController catalogingCreateController;
    @Inject
    private CatalogingEditController catalogingEditController;

    /**
     * Initializes the provider controller.
     */
    @PostConstruct
    public void init() {
        // Runs after both fields are injected, which @PostConstruct guarantees, so the method
        // reference points at a ready create controller.
        catalogingEditController.setOnCopyAction(catalogingCreateController::onCopyBibliographicRecord);
    }

    @Override
    public void createBibliographicRecord() {
        catalogingCreateController.onCreateBibliographicRecord();
    }

    @Override
    public void editBibliographicRecord(RecordId recordId, AgencyId recordAgencyId, String title, String marc21) {
        catalogingEditController.editBibliographicRecord(recordId, recordAgencyId, title);
    }
}
