/*
 * Declares two pickup-list lookups for an agency, both driven by a PickupListSearchCriteria. One
 * returns a list of PickupListSearchResult. The other returns PickupListData wrapped in Optional,
 * so no data is expressed as empty instead of null.
 */
package com.lorrovik.dl.reservation.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.reservation.domain.PickupListData;
import com.lorrovik.dl.reservation.domain.PickupListSearchCriteria;
import com.lorrovik.dl.reservation.domain.PickupListSearchResult;

import java.util.List;
import java.util.Optional;

public interface ReservationPickupListService {

    List<PickupListSearchResult> fetchPickupListByCriteriaLMS(AgencyId agencyId,
                                                             PickupListSearchCriteria pickupListSearchCriteria
                                                            );

    Optional<PickupListData> fetchPickupListDataByCriteria(AgencyId agencyId,
                                                           PickupListSearchCriteria pickupListSearchCriteria
                                                         );

}
