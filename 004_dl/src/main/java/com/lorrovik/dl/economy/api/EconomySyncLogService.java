/*
 * Stores and reads sync log entries: create one, fetch one by id, list an agency's log ids, and
 * look entries up by one or several request delivery transaction UUIDs.
 */
package com.lorrovik.dl.economy.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.economy.api.domain.EconomySyncLogEntity;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

public interface EconomySyncLogService {

    void createSyncLog(EconomySyncLogEntity economySyncLogEntity);

    EconomySyncLogEntity getById(Long syncLogId);

    List<Long> fetchEconomySyncLogIdsForAgency(AgencyId agencyId);

    EconomySyncLogEntity getSyncLogByRequestDeliveryTransactionUUID(UUID nemkontoUUID);

    List<EconomySyncLogEntity> getSyncLogsByRequestDeliveryTransactionUUIDs(Collection<UUID> nemkontoUUIDs);

}
