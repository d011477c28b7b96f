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
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.economy.api.domain.EconomyTransactionState;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Comparator;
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
        return getPeriodsByAccount(agencyId, accountId).stream().map(p -> periodDto(agencyId, p)).toList();
    }

    @Override
    public List<EconomyPeriodEntity> getPeriodsByAccount(AgencyId agencyId, Long accountId) {
        return store().list(agency(agencyId), "economyPeriods", EconomyPeriodEntity.class,
            p -> p.path("account").path("id").asLong() == accountId);
    }

    @Override
    public PaginationResult<EconomyTransactionEntity> getTransactionsByPeriod(AgencyId agencyId, Long periodId, PaginationQuery<?> query) {
        return DeskData.page(transactions(agencyId, periodId, null, null), query);
    }

    @Override
    public PaginationResult<EconomyTransactionEntity> getTransactionsByPeriod(AgencyId agencyId, Long periodId, String from, String to, PaginationQuery<?> query) {
        // from and to inclusive, as dates yyyy-MM-dd
        return DeskData.page(transactions(agencyId, periodId, LocalDate.parse(from).atStartOfDay(), LocalDate.parse(to).plusDays(1).atStartOfDay()), query);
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
        EconomyTransactionEntity transaction = pair.getTransaction();
        EconomyPeriodEntity period = byId(agencyId, "economyPeriods", pair.getPeriod().getEconomyPeriodEntity().getId(), EconomyPeriodEntity.class);
        if (!period.isOpen()) {
            throw new com.lorrovik.dl.exceptions.LibraryException(com.lorrovik.dl.exceptions.ErrorType.INVALID_VALUE, "Period " + period.getId() + " is closed");
        }
        if (transaction.getState() == null) {
            transaction.setState(EconomyTransactionState.OPEN);
        }
        if (transaction.getDate() == null) {
            transaction.setDate(LocalDateTime.now());
        }
        // the transaction's period is left out of its JSON: the store keeps it beside as period.id
        ObjectNode node = store().mapper().valueToTree(transaction);
        node.put("version", 0L);
        node.putObject("period").put("id", period.getId());
        node = save(agencyId, "economyTransactions", node);
        return new EconomyTransactionPeriodPair(store().mapper().convertValue(node, EconomyTransactionEntity.class), periodDto(agencyId, period));
    }

    @Override
    public EconomyTransactionPeriodPair closeEconomyTransaction(AgencyId agencyId, Long transactionId) {
        ObjectNode node = byId(agencyId, "economyTransactions", transactionId, ObjectNode.class);
        if (!"OPEN".equals(node.path("state").asText())) {
            throw new com.lorrovik.dl.exceptions.LibraryException(com.lorrovik.dl.exceptions.ErrorType.INVALID_VALUE, "Transaction " + transactionId + " is closed");
        }
        node.put("state", EconomyTransactionState.CLOSED.name());
        node.put("version", node.path("version").asLong() + 1);
        update(agencyId, "economyTransactions", node);
        EconomyPeriodEntity period = byId(agencyId, "economyPeriods", node.path("period").path("id").asLong(), EconomyPeriodEntity.class);
        return new EconomyTransactionPeriodPair(store().mapper().convertValue(node, EconomyTransactionEntity.class), periodDto(agencyId, period));
    }

    @Override
    public void closeEconomyPeriodAndMoveOpenReservations(AgencyId agencyId, long periodId) {
        EconomyPeriodEntity period = byId(agencyId, "economyPeriods", periodId, EconomyPeriodEntity.class);
        period.setState(com.lorrovik.dl.economy.api.domain.EconomyPeriodState.CLOSED);
        Entities.changed(this, agencyId, "economyPeriods", period);
    }

    /** The period's transactions (from inclusive, to exclusive when given), newest first. */
    private List<EconomyTransactionEntity> transactions(AgencyId agencyId, Long periodId, LocalDateTime from, LocalDateTime to) {
        return store().list(agency(agencyId), "economyTransactions", EconomyTransactionEntity.class,
                t -> t.path("period").path("id").asLong() == periodId).stream()
            .filter(t -> from == null || t.getDate() != null && !t.getDate().isBefore(from) && t.getDate().isBefore(to))
            .sorted(Comparator.comparing(EconomyTransactionEntity::getDate, Comparator.nullsLast(Comparator.reverseOrder())))
            .toList();
    }

    /** The period with its sums: open reservations and actual spending, with and without VAT. */
    private EconomyPeriodDTO periodDto(AgencyId agencyId, EconomyPeriodEntity period) {
        // the period holds its account by id; the answer carries the whole account
        period.setAccount(byId(agencyId, "economyAccounts", period.getAccount().getId(), EconomyAccountEntity.class));
        Money[] sums = {Money.ZERO, Money.ZERO, Money.ZERO, Money.ZERO};
        for (EconomyTransactionEntity t : transactions(agencyId, period.getId(), null, null)) {
            Money amount = Money.orZero(t.getAmountVatIncl());
            Money excl = t.getVat() == null ? amount : t.getVat().calculateAmountExclVAT(amount);
            if (t.isActual()) {
                sums[0] = sums[0].plus(amount);
                sums[1] = sums[1].plus(excl);
            } else if (t.isReservation() && t.isOpen()) {
                sums[2] = sums[2].plus(amount);
                sums[3] = sums[3].plus(excl);
            }
        }
        return new EconomyPeriodDTO(period, sums[2], sums[0], sums[1], sums[3]);
    }

    private static boolean isOpen(JsonNode account) {
        return "OPEN".equals(account.path("state").asText());
    }
}
