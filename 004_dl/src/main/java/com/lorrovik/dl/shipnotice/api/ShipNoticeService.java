/*
 * Declares agency-scoped reads of ship notices, returned as DTOs, entities or ids, and the storing
 * of a new ShipNoticeEntity.
 */
package com.lorrovik.dl.shipnotice.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.shipnotice.domain.ShipNoticeEntity;
import com.lorrovik.dl.shipnotice.domain.ShipNoticeStatus;

import java.time.LocalDateTime;
import java.util.Collection;
import java.util.List;

public interface ShipNoticeService {

    List<ShipNoticeDTO> fetchShipNotices(AgencyId agencyId, ShipNoticeSearchParameters searchParameters);

    void createShipNotice(ShipNoticeEntity shipNoticeEntity);

    /**
     * Its three arguments match the three equality conditions of the FIND_SHIP_NOTICES named query
     * on ShipNoticeEntity.
     */
    List<ShipNoticeEntity> findShipNotices(AgencyId agencyId, String shipNoticeNumber, String editXShipNotice);

    List<Long> fetchShipNoticeIdsForAgency(AgencyId agencyId);

    Collection<ShipNoticeDTO> fetchShipNoticesByMultipleStatuses(AgencyId agencyId, String shipNoticeNumber, List<ShipNoticeStatus> status, LocalDateTime from, LocalDateTime to);

}
