/*
 * Single callback that asks which destination type an item with a given status code has within an
 * agency.
 */
package com.lorrovik.dl.materiallogistics.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.materiallogistics.domain.DestinationType;

public interface MaterialLogisticsServiceCaller {
    DestinationType getDestinationForItem(AgencyId agencyId, String itemNumber, String materialStatusCode);
}
