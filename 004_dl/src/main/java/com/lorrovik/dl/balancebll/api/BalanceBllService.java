/*
 * Declares the balance operations other modules call: reading a loaner's fees and compensations,
 * creating, updating, cancelling, writing off, reimbursing and paying balances, handling
 * collection, and import, export and fee creation. Most methods take an AgencyId first, while a
 * few work from loaner, material or balance ids alone. Results come back either as this package's
 * POJOs, such as BalanceInfo and Balance, or as BalanceEntity domain objects.
 */
package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.balance.domain.BalanceEntity;
import com.lorrovik.dl.balance.domain.BalanceExportDTO;
import com.lorrovik.dl.balance.domain.BalanceImportDTO;
import com.lorrovik.dl.balance.domain.BalanceReminderExportDTO;
import com.lorrovik.dl.balance.domain.BalanceSubtype;
import com.lorrovik.dl.balance.domain.UpdateCompensationsWithNoMaterialCostResult;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Balance business logic interface
 */
public interface BalanceBllService {
    BalanceInfo getBalancesByLoanerId(AgencyId agencyId, long loanerId);

    /**
     * Batch form of getBalancesByLoanerId: it returns one BalanceInfo per Long key rather than a
     * single merged result.
     */
    Map<Long, BalanceInfo> getBalancesByLoanerIds(AgencyId agencyId, List<Long> loanerIds);

    Map<Long, BalanceInfo> getActiveBalancesByLoanerIds(AgencyId agencyId, List<Long> loanerIds);

    /**
     * BalanceCompensation implements BalanceCompensationToCreate, so a compensation POJO can be
     * passed in directly; createFee accepts a BalanceFee the same way.
     */
    BalanceCompensation createCompensation(AgencyId agencyId, BalanceCompensationToCreate balanceCompensationToCreate);

    BalanceFee createFee(AgencyId agencyId, BalanceFeeToCreate balanceFeeToCreate);

    BalanceInfo cancelBalance(AgencyId agencyId, Long balanceId, String balanceCancellationReason);

    void cancelCompensationForMaterialLoan(Long materialLoanId);

    void cancelCompensationForMaterial(Long materialId);

    BalanceInfo closeCollectionBalance(AgencyId agencyId, Long balanceId);

    /**
     * Takes a list of balance ids yet returns one BalanceInfo, whose separate fee and compensation
     * lists can hold several balances; setSendToCollectionOnBalances has the same shape.
     */
    BalanceInfo closeCollectionOnBalances(AgencyId agencyId, List<Long> balanceId);

    BalanceInfo setSendToCollectionOnBalances(AgencyId agencyId, List<Long> balanceIds);

    boolean isSentToCollection(Long balanceId);

    Balance writeOffBalance(AgencyId agencyId, Long balanceId, String writeOffNote);

    BalanceCompensation updateCompensation(AgencyId agencyId, UpdatableBalanceCompensation compensation);

    /**
     * Takes the general UpdatableBalance, while updateCompensation takes
     * UpdatableBalanceCompensation, which BalanceCompensation implements.
     */
    BalanceFee updateFee(AgencyId agencyId, UpdatableBalance balance);

    BalanceCompensation reimburseCompensation(AgencyId agencyId, Long balanceId, String reason);

    BalanceFee reimburseFee(AgencyId agencyId, Long balanceId, String reason);

    /**
     * The payment methods return BalanceEntity domain objects, not the api POJOs; the
     * four-argument payBalance also takes an external note.
     */
    List<BalanceEntity> payBalances(AgencyId agencyId, List<Long> balanceIds, Money paidAmount);

    BalanceEntity payBalance(AgencyId agencyId, Long balanceId, Money paidAmount);

    BalanceEntity payBalance(AgencyId agencyId, Long balanceId, Money paidAmount, String externalNote);

    BalanceInfo deleteLastPayment(AgencyId agencyId, Long paymentId);

    List<PaymentInfo> getLatestPayments(AgencyId agencyId, List<Long> balanceIds);

    /**
     * Builds a String from the given balances, a locale name and one payment id.
     */
    String generatePaymentReceiptForPrint(AgencyId agencyId, List<Long> balanceIds, String locale, long paymentId);

    Set<Long> getLoanersWithActiveFeesOverTrivialityLimit(List<Long> loanerIds);

    Set<Long> getLoanersWithActiveCompensations(List<Long> loanerIds);

    void anonymizeAndCloseBalancesForDeletedLoaners(List<Long> loanerIds);

    void renewAllLateLoansForLoaner(Long loanerId);

    CompensationCost getCompensationCost(AgencyId agencyId, String licenseNumber, Long materialLoanId);

    BalanceMaterialInfo getBalanceMaterialInfoByBalanceId(AgencyId agencyId, Long balanceId);

    Balance getBalanceByBalanceId(AgencyId agencyId, Long balanceId);

    List<BalanceEntity> findAllOutstandingBalancesForLoaner(Long id);

    UpdateCompensationsWithNoMaterialCostResult updateCompensationsWithNoMaterialCost(AgencyId agencyId);

    /**
     * The subtype arrives as a String here, while getActivatedSubtypesFor and
     * getBlockConfigurationBalancesSubtypes return BalanceSubtype values.
     */
    boolean isCompensationCreationLegal(AgencyId agencyId, Long materialId, String balanceSubtype);

    List<BalanceExportDTO> fetchBalancesForExport(AgencyId agencyId);

    List<BalanceTransaction> findBalanceTransactionsForBalanceId(Long balanceId);

    void importBalances(AgencyId agencyId, List<BalanceImportDTO> balancesToImport);

    String exportExpandedDataFromBalances(AgencyId agencyId, List<Long> balanceIds);

    List<BalanceSubtype> getActivatedSubtypesFor(AgencyId agencyId);

    List<BalanceSubtype> getBlockConfigurationBalancesSubtypes(AgencyId agencyId);

    /**
     * The amount is a plain double here, unlike createReminderFee and
     * createOverdueLoanReminderFees, which take Money.
     */
    void createServiceFee(AgencyId agencyId, Long loanerId, double amount);

    List<BalanceReminderExportDTO> fetchBalanceRemindersForExport(AgencyId agencyId);

    void createReservationFee(AgencyId agencyId, Long id, Long id1);

    Money getReservationFeeAmount(LoanerEntity loanerEntity);

    void createReminderFee(AgencyId agencyId, Long loanerId, Money money);

    void createOverdueLoanReminderFees(AgencyId agencyId, List<Long> loanerIds, Money money);
}
