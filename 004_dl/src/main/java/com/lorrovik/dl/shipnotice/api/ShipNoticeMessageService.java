/*
 * Declares message lookups: the messages for one id within an agency, and the message ids tied to
 * a list of ship notice ids.
 */
package com.lorrovik.dl.shipnotice.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.shipnotice.domain.ShipNoticeMessageEntity;

import java.util.List;

public interface ShipNoticeMessageService {

    List<ShipNoticeMessageEntity> fetchShipNoticeMessages(AgencyId agencyId, Long id);

    List<Long> fetchShipNoticeMessageIdsForShipNoticeIds(List<Long> id);

}
