package com.lorrovik.dl.materialselection.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListImportStatus;

import java.util.List;

/**
 * Tracks material selection list imports per agency and source.
 */
public interface MaterialSelectionListImportStatusService {
    /**
     * Method to fetch the last finished materialselectionlist import for the agency and source
     * @param agencyId
     * @param impersonatedAttributeName
     * @return
     */
    Long fetchLastFinishedImportForSource(AgencyId agencyId, String impersonatedAttributeName);

    /**
     * Method to create a materialselectionliststatus in the environment that corresponds to the agency.
     * It's important that calling code make sure the agency's environment is set, in order for this
     * operation to succeed.
     *
     * @param agencyId
     * @param newMaterialSelectionListImportStatus
     * @return
     */
    MaterialSelectionListImportStatus createMaterialSelectionListImportStatus(AgencyId agencyId, MaterialSelectionListImportStatus newMaterialSelectionListImportStatus);

    /**
     * Note: In general, don't iterate these IDs in a loop, fetching each item separately.
     * That is very slow and inefficient.
     * @param agencyId
     * @return a list of the ids in the store
     */
    List<Long> fetchMaterialSelectionListImportStatusIdsByAgencyId(AgencyId agencyId);
}
