/*
 * Creates and reads sync status records tied to economy transactions. createSyncEntity has two
 * overloads, the second also taking a libraryId, and both return the new status entity. Reads go
 * by transaction id, either singly or as a set, or by agency, for all status ids or only the
 * pending statuses.
 */
package com.lorrovik.dl.economy.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.economy.api.domain.EconomySyncStatusEntity;
import com.lorrovik.dl.economy.api.domain.EconomyTransactionEntity;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public interface EconomySyncStatusService {

    EconomySyncStatusEntity createSyncEntity(AgencyId agencyId, EconomyTransactionEntity transactionEntity);

    EconomySyncStatusEntity createSyncEntity(AgencyId agencyId, EconomyTransactionEntity transactionEntity, Long libraryId);

    EconomySyncStatusEntity getSyncEntityByTransactionId(Long transactionId);

    Collection<EconomySyncStatusEntity> getSyncStatusesByTransactionIds(Set<Long> transactionIds);

    List<Long> fetchEconomySyncStatusIdsForAgency(AgencyId agencyId);

    List<EconomySyncStatusEntity> getPendingSyncStatusesByAgency(AgencyId agencyId);
}
