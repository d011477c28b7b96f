/*
 * Declares the operations that send holding status updates: for one material, for a changed
 * material number or periodical info, in bulk by material list or by agency and material ids, for
 * decommissioning, for a whole agency, and for online item numbers.
 */
package com.lorrovik.dl.holdingsitemsupdate.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialUpdate;

import java.util.List;

public interface HoldingsItemsUpdateService {

    void holdingStatusUpdateForChangedMaterialNumberOrPeriodicalInfo(Material newMaterial, MaterialUpdate materialUpdate);

    void holdingStatusUpdate(Material material);

    void bulkHoldingStatusUpdate(List<Material> materials);

    void bulkHoldingStatusUpdate(AgencyId agencyId, List<Long> materialIds);

    void bulkDecommissionHoldingStatusUpdate(AgencyId agencyId, List<Long> materialIds);

    void sendCompleteHoldingStatusForRecordId(AgencyId agencyId, Long materialId);

    String bulkHoldingStatusUpdate(AgencyId agencyId);

    void sendOnlineHoldingsItemsUpdate(List<String> itemNumbers, boolean decommissioned);
}
