/*
 * Declares the account operations scoped to one agency: lookups filtered by category, open state,
 * account number or id, plus create, update and delete. Single-account lookups return Optional, so
 * an absent account shows up as an empty Optional, while multi-account lookups return lists.
 * Separate getters fetch the open root account and the accounts for the preparation, invoice
 * reminder, fee, compensation and membership categories.
 */
package com.lorrovik.dl.economy.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.VersionedId;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;

import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * Responsible for creating, updating and deleting accounts.
 */
public interface EconomyAccountService {

    List<EconomyAccountEntity> getAllOpenMaterialLeafAccountsByAgency(AgencyId id);

    List<EconomyAccountEntity> getAllAccountsByAgencyAndCategory(AgencyId id, Set<EconomyAccountCategory> categories);

    List<EconomyAccountEntity> getOpenAccountsByAgency(AgencyId id);

    List<EconomyAccountEntity> getAllAccountsByAgency(AgencyId id);

    Optional<EconomyAccountEntity> getOpenAccountByAgencyAndAccountNumber(AgencyId id, String accountNumber);

    Optional<EconomyAccountEntity> getAccountByAgencyAndAccountId(AgencyId id, Long accountId);

    Optional<EconomyAccountEntity> getAccountByAgencyAndAccountIdAndDetach(AgencyId id, Long accountId);

    List<EconomyAccountEntity> getAccountByAgencyAndAccountIds(AgencyId id, List<Long> accountIds);

    EconomyAccountEntity createAccount(EconomyAccountEntity account);

    EconomyAccountEntity updateAccount(EconomyAccountEntity account);

    /**
     * Unlike the lookups, which take Long ids, deletion takes a VersionedId together with the
     * agency, and it returns the deleted account entity.
     */
    EconomyAccountEntity deleteAccount(AgencyId agencyId, VersionedId versionedId);

    Optional<EconomyAccountEntity> getOpenRootAccountOfAgency(AgencyId agencyId);

    Optional<EconomyAccountEntity> getPreparationAccount(AgencyId agencyId);

    Optional<EconomyAccountEntity> getInvoiceReminderAccount(AgencyId agencyId);

    Optional<EconomyAccountEntity> getFeeAccount(AgencyId agencyId);

    Optional<EconomyAccountEntity> getCompensationAccount(AgencyId agencyId);

    Optional<EconomyAccountEntity> getMembershipAccount(AgencyId agencyId);

    void flush();

    /**
     * Returns only the Long ids of the agency's accounts, not the entities.
     */
    List<Long> fetchEconomyAccountIdsForAgency(AgencyId agencyId);
}
