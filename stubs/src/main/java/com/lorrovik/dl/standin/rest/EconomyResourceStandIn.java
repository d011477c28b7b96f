// Stand-in for the library system's server (not part of the code): EconomyResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.economy.api.*;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;
import com.lorrovik.dl.economy.api.domain.EconomyPeriodEntity;
import com.lorrovik.dl.economy.api.domain.EconomyTransactionEntity;
import com.lorrovik.dl.permission.FBSPermission;
import com.fasterxml.jackson.databind.JsonNode;
import java.util.List;

public class EconomyResourceStandIn extends StandInResource implements EconomyResource {

    public EconomyResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public List<EconomyAccountEntity> getOpenAccountsByAgency(AgencyId agencyId) {
        return store().list(agency(agencyId), "economyAccounts", EconomyAccountEntity.class, EconomyResourceStandIn::isOpen);
    }

    @Override
    public List<EconomyAccountEntity> getAllOpenMaterialLeafAccountsByAgency(AgencyId agencyId) {
        return store().list(agency(agencyId), "economyAccounts", EconomyAccountEntity.class,
            a -> isOpen(a) && a.path("materialAccount").asBoolean() && a.path("subAccounts").isEmpty());
    }

    @Override
    public List<EconomyAccountEntity> getAllAccountsByAgency(AgencyId agencyId) {
        return list(agencyId, "economyAccounts", EconomyAccountEntity.class);
    }

    @Override
    public List<EconomyAccountEntity> getAllMaterialAccountsByAgency(AgencyId agencyId) {
        return store().list(agency(agencyId), "economyAccounts", EconomyAccountEntity.class,
            a -> isOpen(a) && a.path("materialAccount").asBoolean());
    }

    @Override
    public List<EconomyPeriodDTO> getPeriodsDtoByAccount(AgencyId agencyId, long accountId) {
        throw notSupported();
    }

    @Override
    public List<EconomyPeriodEntity> getPeriodsByAccount(AgencyId agencyId, Long accountId) {
        return store().list(agency(agencyId), "economyPeriods", EconomyPeriodEntity.class,
            p -> p.path("account").path("id").asLong() == accountId);
    }

    @Override
    public PaginationResult<EconomyTransactionEntity> getTransactionsByPeriod(AgencyId agencyId, Long periodId, PaginationQuery<?> query) {
        throw notSupported();
    }

    @Override
    public PaginationResult<EconomyTransactionEntity> getTransactionsByPeriod(AgencyId agencyId, Long periodId, String from, String to, PaginationQuery<?> query) {
        throw notSupported();
    }

    @Override
    public EconomyAccountEntity deleteAccount(AgencyId agencyId, VersionedIdDTO accountId) {
        EconomyAccountEntity account = byId(agencyId, "economyAccounts", accountId.getId(), EconomyAccountEntity.class);
        if (!store().list(agency(agencyId), "economyAccounts", JsonNode.class,
                a -> a.path("sourceAccount").path("id").asLong() == accountId.getId()).isEmpty()) {
            throw new com.lorrovik.dl.exceptions.LibraryException(com.lorrovik.dl.exceptions.ErrorType.ACCOUNT_HAS_SUBACCOUNTS,
                "Account " + accountId.getId() + " has sub-accounts");
        }
        delete(agencyId, "economyAccounts", accountId.getId());
        return account;
    }

    @Override
    public EconomyAccountInfo createAccount(AgencyId agencyId, EconomyAccountEntity account) {
        account.setAgencyId(agencyId);
        EconomyAccountInfo info = new EconomyAccountInfo();
        info.setUpdatedAccount(Entities.created(this, agencyId, "economyAccounts", account));
        return info;
    }

    @Override
    public EconomyAccountInfo updateAccount(AgencyId agencyId, EconomyAccountEntity account) {
        EconomyAccountInfo info = new EconomyAccountInfo();
        info.setUpdatedAccount(Entities.changed(this, agencyId, "economyAccounts", account));
        return info;
    }

    @Override
    public EconomyPeriodEntity createEconomyPeriod(AgencyId agencyId, EconomyPeriodEntity economyPeriod) {
        if (economyPeriod.getState() == null) {
            economyPeriod.setState(com.lorrovik.dl.economy.api.domain.EconomyPeriodState.OPEN);
        }
        return Entities.created(this, agencyId, "economyPeriods", economyPeriod);
    }

    @Override
    public EconomyPeriodEntity updateEconomyPeriod(AgencyId agencyId, EconomyPeriodEntity economyPeriod) {
        return Entities.changed(this, agencyId, "economyPeriods", economyPeriod);
    }

    @Override
    public void deleteEconomyPeriod(AgencyId agencyId, Long periodId) {
        delete(agencyId, "economyPeriods", periodId);
    }

    @Override
    public EconomyTransactionPeriodPair createEconomyTransaction(AgencyId agencyId, EconomyTransactionPeriodPair pair) {
        throw notSupported();
    }

    @Override
    public EconomyTransactionPeriodPair closeEconomyTransaction(AgencyId agencyId, Long transactionId) {
        throw notSupported();
    }

    @Override
    public void closeEconomyPeriodAndMoveOpenReservations(AgencyId agencyId, long periodId) {
        EconomyPeriodEntity period = byId(agencyId, "economyPeriods", periodId, EconomyPeriodEntity.class);
        period.setState(com.lorrovik.dl.economy.api.domain.EconomyPeriodState.CLOSED);
        Entities.changed(this, agencyId, "economyPeriods", period);
    }

    private static boolean isOpen(JsonNode account) {
        return "OPEN".equals(account.path("state").asText());
    }
}
