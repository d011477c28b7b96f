/*
 * Declares the bookkeeping operations: id and flag-based lookups per agency, bulk deletion for one
 * agency, and add and update, each of which returns the resulting entity.
 */
package com.lorrovik.dl.innkrevingsetaten;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.util.List;

public interface InnkrevingsetatenDeliveryBookkeepingService {

    List<Long> findBookkeepingIdsForAgency(AgencyId agencyId);

    List<InnkrevingsetatenDeliveryBookkeepingEntity> findEntitiesForAgencyAndMaterialLoanReturnedStatus(
            AgencyId agencyId, Boolean status);

    void deleteAllByAgency(AgencyId agency);

    InnkrevingsetatenDeliveryBookkeepingEntity add(InnkrevingsetatenDeliveryBookkeepingEntity bookkeepingEntity);

    InnkrevingsetatenDeliveryBookkeepingEntity update(InnkrevingsetatenDeliveryBookkeepingEntity bookkeepingEntity);
}
