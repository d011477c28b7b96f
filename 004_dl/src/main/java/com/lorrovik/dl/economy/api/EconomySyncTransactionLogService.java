/*
 * Records and queries sync transaction log entries. Entries can be looked up by request
 * transaction UUID or request balance UUID, one or many at a time. They can also be found by
 * owning sync log id or by balance ids, or listed as ids per agency.
 */
package com.lorrovik.dl.economy.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.economy.api.domain.EconomySyncTransactionLogEntity;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public interface EconomySyncTransactionLogService {

    void createTransactionLog(EconomySyncTransactionLogEntity entityToPersist);

    EconomySyncTransactionLogEntity getByRequestTransactionUUID(UUID requestTransactionUUID);

    EconomySyncTransactionLogEntity getLatestByRequestBalanceUUID(UUID requestBalanceUUID);

    List<EconomySyncTransactionLogEntity> getByRequestTransactionUUIDs(Collection<UUID> requestTransactionUUIDs);

    List<EconomySyncTransactionLogEntity> getByRequestBalanceUUIDs(Collection<UUID> requestBalanceUUIDs);

    List<EconomySyncTransactionLogEntity> getByEconomySyncLogId(Long economySyncLogId);

    List<Long> fetchEconomySyncTransactionLogIdsForAgency(AgencyId agencyId);

    List<EconomySyncTransactionLogEntity> findByBalanceIdsWithRequestBalanceUUID(Collection<Long> balanceIds);

    /**
     * Gives at most one UUID per economy transaction id, because the result is a map keyed by that
     * Long id.
     */
    Map<Long, UUID> findLatestRequestBalanceUUIDsByEconomyTransactionIds(Collection<Long> economyTransactionIds);

}
