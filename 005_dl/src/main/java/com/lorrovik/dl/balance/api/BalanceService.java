/*
 * Contract for working with balances, meaning fees and compensations, for loaners and agencies. It
 * covers creating fees and compensations, looking up balances by id, bill number, loaner, material
 * loan or agency, and summing amounts as Money. It also covers transactions and payments,
 * anonymization and deletion, data export, bill number and reminder counter setup, and selecting
 * balances for the debtor system. Many methods return only id lists. Callers can then act on those
 * ids with other methods, such as deleteBalanceMaterialLoansForIds or deleteBalance.
 */
package com.lorrovik.dl.balance.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.balance.domain.BalanceCompensationEntity;
import com.lorrovik.dl.balance.domain.BalanceEntity;
import com.lorrovik.dl.balance.domain.BalanceExportDTO;
import com.lorrovik.dl.balance.domain.BalanceFeeEntity;
import com.lorrovik.dl.balance.domain.BalanceMaterial;
import com.lorrovik.dl.balance.domain.BalancePatronInfoEntity;
import com.lorrovik.dl.balance.domain.BalanceReminderExportDTO;
import com.lorrovik.dl.balance.domain.BalanceState;
import com.lorrovik.dl.balance.domain.BalanceTransactionEntity;
import com.lorrovik.dl.domain.money.Money;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface BalanceService {

    BalanceFeeEntity createFee(BalanceFeeEntity balanceFeeEntity);

    BalanceCompensationEntity createCompensation(BalanceCompensationEntity balanceCompensationEntity);

    /**
     * Overload that also takes the loaner id as a primitive long, so a null id cannot be passed
     * here, unlike the boxed Long parameters elsewhere.
     */
    BalanceFeeEntity createFee(BalanceFeeEntity balanceFeeEntity, long loanerId);

    BalanceCompensationEntity createCompensation(BalanceCompensationEntity balanceCompensationEntity,
            long loanerId);

    BalanceEntity findBalance(Long balanceId);

    List<BalanceEntity> findBalances(List<Long> balanceIds);

    List<BalanceEntity> findBalancesForSearch(List<Long> balanceIds);

    List<BalanceEntity> findBalancesByBillNumber(AgencyId agencyId, List<Long> balanceNumbers);

    BalanceTransactionEntity findLatestPaymentTransaction(Long balanceId);

    List<BalanceEntity> getBalances(Long loanerId);

    void anonymizeBalancesForLoaners(List<Long> loanerIds);

    /**
     * Sums come back as Money rather than as a list of balances, so callers get one total per
     * loaner.
     */
    Money getBalanceSum(Long loanerId);

    Money getFeeSum(Long loanerId);

    /**
     * The threshold is passed as Money; the result holds only loaner ids from the given list, in
     * whatever Collection type the implementation picks.
     */
    Collection<Long> getLoanersWithActiveFeesOverTrivialityLimit(List<Long> loanerIds,
            Money trivialityLimit);

    Collection<Long> getLoanersWithActiveCompensations(List<Long> loanerIds);

    Money getCompensationSum(Long loanerId);

    List<BalanceCompensationEntity> fetchCompensationsForMaterials(List<Long> materialIds);

    boolean doesMaterialHaveUnpaidCompensation(Long materialId);

    List<BalanceCompensationEntity> getBalanceCompensationsByMaterialLoan(Long materialLoanId);

    List<BalanceFeeEntity> getBalanceFeesByMaterialLoan(Long materialLoanId);

    List<BalanceFeeEntity> findFeesByLoanerAndBalanceDate(Long patronId, LocalDate now);

    List<BalanceEntity> findAllOutstandingBalancesForLoaner(Long loanerId);

    List<BalanceEntity> findAllOutstandingBalancesForLoaners(Collection<Long> loanerIds);

    Set<Long> findGuardianIdsWithOutstandingBalances(Collection<Long> loanerIds);

    List<BalanceEntity> findAllActiveBalancesByLoanerIds(Collection<Long> loanerIds);

    <T extends BalanceEntity> T update(T balanceEntity);

    /**
     * Takes two state sets, one for finished and one for active balances, so the caller decides
     * which states count as each.
     */
    List<Long> fetchBalanceMaterialLoanIdsForAnonymization(AgencyId agencyId, LocalDateTime dateTime,
            EnumSet<BalanceState> finishedBalanceStates,
            EnumSet<BalanceState> activeBalanceStates);

    List<BalanceFeeEntity> fetchReservationFeesForAnonymization(AgencyId agencyId, LocalDateTime threshold);

    void deleteBalanceMaterialLoansForIds(List<Long> materialLoanIds);

    List<BalanceMaterial> getBalanceMaterialsByMaterialLoanIds(List<Long> materialLoanIds);

    List<BalanceCompensationEntity> fetchCompensationsWithZeroMaterialCost(AgencyId agencyId);

    boolean doesMaterialLoanHavePaidCompensation(Long materialLoanId);

    List<BalanceExportDTO> fetchBalancesForExport(AgencyId agencyId);

    List<BalanceReminderExportDTO> fetchBalanceRemindersForExport(AgencyId agencyId);

    List<String> fetchExistingMigratedBillNumbersByMigratedBillNumbers(
            AgencyId agencyId, List<String> migratedBillNumbers);

    List<BalanceEntity> fetchBalanceEntitiesForAgency(AgencyId agencyId);

    List<Long> fetchBalanceBillNumberSequenceIdsForAgency(AgencyId agencyId);

    List<Long> fetchIdsForBalanceReminderCounterEntities(AgencyId agencyId);

    /**
     * The count parameter tells how many bill numbers to create for the agency, and their ids come
     * back as a list.
     */
    List<Long> createBalanceBillNumbersForAgency(AgencyId agencyId, int numberOfLoaners);

    /**
     * The id for the new reminder counter entity is supplied by the caller, not generated by this
     * call.
     */
    void createBalanceReminderCounter(
            AgencyId agencyId, Long balanceId, LocalDate disputesDate, long newBalanceReminderCounterEntityId);

    List<Long> fetchBalanceMaterialLoanIdsForBalanceIds(Collection<Long> balanceIds);

    List<Long> fetchBalanceStatementSentIds(AgencyId agencyId);

    List<Long> fetchBalanceTransactionIdsForBalanceIds(Collection<Long> balanceIds);

    List<BalanceEntity> findCandidatesToSendToDebtorSystem(AgencyId agencyId, LocalDate localDate);

    List<BalanceTransactionEntity> findUnsentTransactions(AgencyId agencyId);

    List<BalanceTransactionEntity> findBalanceTransactionsByIds(Collection<Long> balanceIds);

    BalanceTransactionEntity findTransaction(Long id);

    void createTransaction(BalanceTransactionEntity balanceTransactionEntity);

    List<BalanceTransactionEntity> findBalanceTransactionsForBalanceId(Long id);

    List<Long> findBalancesToBeDeleted(AgencyId agencyId, LocalDateTime localDateTime);

    List<Long> findBalancesToBeDeletedNotSentToDebtor(AgencyId agencyId, LocalDateTime localDateTime);

    void createBalancePatronInfoEntity(BalancePatronInfoEntity balancePatronInfoEntity);

    List<Long> findNonActiveBalanceIdsByIds(List<Long> balanceIds);

    List<Long> fetchBalancePatronInfo(AgencyId agencyId);

    void deleteBalance(Long balanceId);

    List<BalanceEntity> findAllBalancesForLoaners(List<Long> loanerIds);

    boolean isSentToCollection(Long balanceId);

    /**
     * Maps each given balance id to a list of material ids.
     */
    Map<Long, List<Long>> getMaterialIdsByBalanceIds(List<Long> unPaidBalanceIds);

    List<BalanceEntity> findAllLongOverdueBalances(AgencyId agencyId, int maxDaysOverdue);

    BalanceFeeEntity findReservationFeeByReservationIds(AgencyId agencyId, List<Long> reservationIds);

    void deleteBalanceRemindersByLoanerIds(List<Long> loanerIds);

    /**
     * Returns a boxed Long, so the result may be null when the implementation finds nothing to
     * measure from.
     */
    Long passedAmountOfDaysSinceCompensationCreated(AgencyId agencyId, Long materialLoanId);

    List<Long> fetchAllLoanerIdsForActiveBalances(AgencyId agencyId);
}
