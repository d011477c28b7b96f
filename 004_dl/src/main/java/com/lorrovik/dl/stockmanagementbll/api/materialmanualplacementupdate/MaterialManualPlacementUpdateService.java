package com.lorrovik.dl.stockmanagementbll.api.materialmanualplacementupdate;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.stockmanagement.domain.PlacementDTO;

/**
 * Material Manual Placement Update API.
 * Based on the manual placement the selected Materials are placed at the correct placement of branch/area/section.
 */
public interface MaterialManualPlacementUpdateService {

    /**
     * Updates all materials that match the rule Placement with a new placement according to the manual Placement.
     * @param agencyId Agency id
     * @param manualPlacement the manual placement entity
     * @return the total number of materials that are updated
     * @throws  IllegalArgumentException if the rulePlacement has a null placementId
     */
    int updateMaterialsAtPlacement(AgencyId agencyId, PlacementDTO manualPlacement);
}
