/*
 * Declares the back-end contract for economy accounts, their periods and the transactions booked
 * on those periods. Account and period reads and edits are scoped by an AgencyId, while calls on a
 * single transaction or period, such as cancelling, closing, paging transactions or checking sync
 * status, take the id alone. Transaction creators return a long, and the richer write calls return
 * EconomyAccountInfo, EconomyTransactionPeriodPair or updated entities.
 */
package com.lorrovik.dl.economy.api;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.VersionedId;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.domain.vat.Vat;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;
import com.lorrovik.dl.economy.api.domain.EconomyPeriodEntity;
import com.lorrovik.dl.economy.api.domain.EconomySyncStatusEntity;
import com.lorrovik.dl.economy.api.domain.EconomyTransactionEntity;

import java.time.LocalDate;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface EconomyAccountBllService {
    List<EconomyAccountEntity> getAllOpenMaterialLeafAccountsByAgency(AgencyId agencyId);

    List<EconomyAccountEntity> getAllMaterialAccountsByAgency(AgencyId agencyId);

    List<EconomyAccountEntity> getOpenAccountsByAgency(AgencyId agencyId);

    /**
     * There are two period lookups per account: this one returns DTOs that carry reserved and
     * actual sums and takes a primitive id, while the next returns bare period entities and takes
     * a boxed Long.
     */
    List<EconomyPeriodDTO> getPeriodsDtoByAccount(AgencyId agencyId, long id);

    List<EconomyPeriodEntity> getPeriodsByAccount(AgencyId agencyId, Long id);

    List<EconomyPeriodEntity> getAllPeriodsFromRootAccount(AgencyId agencyId);

    List<EconomyAccountEntity> getAllAccountsByAgency(AgencyId agencyId);

    /**
     * Three overloads book an actual transaction on a period named by a string id: with a Vat,
     * with a Vat and a reference document id, or with a reference id and no Vat.
     */
    long createActualTransaction(AgencyId agencyId, String userBllGuid, String economyPeriodId, Money amountVatIncl, Vat vat);

    long createActualTransaction(AgencyId agencyId, String userBllGuid, String economyPeriodId, Money amountVatIncl, Vat vat, String referenceDocId);

    long createActualTransaction(AgencyId agencyId, String userBllGuid, String economyPeriodId, Money amountVatIncl, String referenceDocId);

    /**
     * The reservation overloads mirror the actual ones in a different mix: no extra fields, a
     * reference id only, or a Vat plus a reference id.
     */
    long createReservationTransaction(AgencyId agencyId, String userBllGuid, String economyPeriodId, Money amountVatIncl);

    long createReservationTransaction(AgencyId agencyId, String userBllGuid, String economyPeriodId, Money amountVatIncl, String referenceDocId);

    long createReservationTransaction(AgencyId agencyId, String userBllGuid, String economyPeriodId, Money amountVatIncl, Vat vat, String referenceDocId);

    void cancelTransaction(long transactionId);

    /**
     * Neither overload takes an AgencyId, so the period id is the only key passed; the second adds
     * LocalDate bounds.
     */
    PaginationResult<EconomyTransactionEntity> getTransactionsByPeriod(Long periodId, PaginationQuery<?> query);

    PaginationResult<EconomyTransactionEntity> getTransactionsByPeriod(Long periodId, LocalDate from, LocalDate to, PaginationQuery<?> query);

    EconomyAccountEntity deleteAccount(AgencyId agencyId, VersionedId accountId);

    EconomyAccountInfo createAccount(AgencyId agencyId, EconomyAccountEntity account);

    EconomyAccountInfo updateAccount(AgencyId agencyId, EconomyAccountEntity account);

    EconomyPeriodEntity createEconomyPeriod(AgencyId agencyId, EconomyPeriodEntity economyPeriod);

    EconomyPeriodEntity updateEconomyPeriod(AgencyId agencyId, EconomyPeriodEntity economyPeriod, boolean alignAmountToUseExt);

    void deleteEconomyPeriod(AgencyId agencyId, Long periodId);

    EconomyTransactionPeriodPair createEconomyTransaction(AgencyId agencyId, EconomyTransactionPeriodPair pair);

    EconomyTransactionPeriodPair createEconomyTransaction(AgencyId agencyId, long periodId, EconomyTransactionEntity economyTransaction);

    EconomyTransactionPeriodPair closeEconomyTransaction(long transactionId);

    void deleteMatchingPeriod(EconomyAccountEntity account, EconomyPeriodEntity period);

    void closePeriodAndMoveOpenReservations(long periodId);

    Boolean hasOpenPeriods(Long accountId);

    boolean isPeriodOpenOnAnySubAccount(long id);

    Collection<EconomyPeriodDTO> getPeriodDtosByAccounts(AgencyId agencyId, List<Long> accountIds);

    Collection<EconomyPeriodDTO> getPeriodDtosByAccountsAndPeriods(AgencyId agencyId, List<Long> accountIds, List<LocalDate> periodDates);

    EconomyTransactionEntity getTransactionById(long transactionId);

    Map<Long, EconomySyncStatusEntity> getSyncStatusesByTransactionIds(Set<Long> transactionIds);

    /**
     * Today's date is a parameter rather than read from a clock, so the caller fixes the reference
     * date.
     */
    void retrySynchronizationOfTransaction(EconomyTransactionEntity economyTransactionEntity, LocalDate today);

    EconomyTransactionEntity createActualTransactionOnPeriod(String economyPeriodId, Money amountVatIncl, Vat vat, EconomyPeriodEntity economyPeriodEntity);
}
