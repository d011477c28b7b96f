package com.lorrovik.dl.materiallogistics.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.materiallogistics.domain.MaterialLogisticsMaterialListInfo;

/**
 * The Material List contains requested materials from the library UI and will be processed by the Material Integration System.
 *
 */
public interface MaterialLogisticsMaterialListService {

    /**
     * Sends a list of requested materials from the library UI to the corresponding Material Integration System
     * for the given {@link AgencyId}.
     *
     * @param agencyId         the {@link AgencyId} for the Material Integration System to send the list to
     * @param materialListInfo the list of requested Materials
     */
    void sendMaterialsList(AgencyId agencyId, MaterialLogisticsMaterialListInfo materialListInfo);

}
