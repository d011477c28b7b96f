// Stand-in for the library system's server (not part of the code): BalanceBllResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.balance.domain.BalanceSubtype;
import com.lorrovik.dl.balance.domain.UpdateCompensationsWithNoMaterialCostResult;
import com.lorrovik.dl.balancebll.api.Balance;
import com.lorrovik.dl.balancebll.api.BalanceBllResource;
import com.lorrovik.dl.balancebll.api.BalanceCompensation;
import com.lorrovik.dl.balancebll.api.BalanceFee;
import com.lorrovik.dl.balancebll.api.BalanceInfo;
import com.lorrovik.dl.balancebll.api.BalanceMaterialInfo;
import com.lorrovik.dl.balancebll.api.BalanceTransaction;
import com.lorrovik.dl.balancebll.api.CompensationCost;
import com.lorrovik.dl.balancebll.api.PayBalancesArgs;
import com.lorrovik.dl.balancebll.domain.PaymentReceiptRequestDTO;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.balance.domain.BalanceCompensationEntity;
import com.lorrovik.dl.balance.domain.BalanceEntity;
import com.lorrovik.dl.balance.domain.BalanceFeeEntity;
import com.lorrovik.dl.balance.domain.BalanceState;
import com.lorrovik.dl.balancebll.api.BalanceSearchResult;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Balances are the store collection of the balance search ("balances": BalanceSearchResult, the
 * balance entity with its loaner); a loaner's balances are those with the loaner's id.
 */
public class BalanceBllResourceStandIn extends StandInResource implements BalanceBllResource {

    static final String BALANCES = BalanceSearchResourceStandIn.BALANCES;
    /** States in which a balance is still owed. */
    static final EnumSet<BalanceState> ACTIVE = EnumSet.of(BalanceState.CREATED, BalanceState.SENT_TO_COLLECTION);

    public BalanceBllResourceStandIn(StandInContext context) {
        super(context);
    }

    List<BalanceEntity> balancesOf(AgencyId agencyId, long loanerId, boolean activeOnly) {
        return store().list(agency(agencyId), BALANCES, BalanceSearchResult.class,
                b -> b.path("loanerId").asText().equals(String.valueOf(loanerId))).stream()
            .map(BalanceSearchResult::getBalance)
            .filter(b -> b != null && (!activeOnly || ACTIVE.contains(b.getState()))).toList();
    }

    List<BalanceFee> fees(AgencyId agencyId, long loanerId) {
        return balancesOf(agencyId, loanerId, false).stream().filter(BalanceFeeEntity.class::isInstance)
            .map(b -> new BalanceFee((BalanceFeeEntity) b, List.of(), null)).toList();
    }

    List<BalanceCompensation> compensations(AgencyId agencyId, long loanerId) {
        return balancesOf(agencyId, loanerId, false).stream().filter(BalanceCompensationEntity.class::isInstance)
            .map(b -> new BalanceCompensation((BalanceCompensationEntity) b, List.of())).toList();
    }

    @Override
    public BalanceCompensation createCompensation(AgencyId agencyId, BalanceCompensation compensation) {
        throw notSupported();
    }

    @Override
    public BalanceFee createFee(AgencyId agencyId, BalanceFee fee) {
        throw notSupported();
    }

    @Override
    public BalanceInfo cancelBalance(AgencyId agencyId, Long balanceId, String reason) {
        throw notSupported();
    }

    @Override
    public BalanceCompensation updateCompensation(AgencyId agencyId, BalanceCompensation balanceCompensation) {
        throw notSupported();
    }

    @Override
    public BalanceFee updateFee(AgencyId agencyId, BalanceFee balanceFee) {
        throw notSupported();
    }

    @Override
    public BalanceInfo getBalancesByLoanerId(AgencyId agencyId, long loanerId) {
        return new BalanceInfo(fees(agencyId, loanerId), compensations(agencyId, loanerId));
    }

    @Override
    public Map<Long, BalanceInfo> getActiveBalancesByLoanerIds(AgencyId agencyId, List<Long> loanerIds) {
        Map<Long, BalanceInfo> result = new LinkedHashMap<>();
        for (Long id : loanerIds) {
            List<BalanceEntity> active = balancesOf(agencyId, id, true);
            if (!active.isEmpty()) {
                result.put(id, new BalanceInfo(
                    active.stream().filter(BalanceFeeEntity.class::isInstance).map(b -> new BalanceFee((BalanceFeeEntity) b, List.of(), null)).toList(),
                    active.stream().filter(BalanceCompensationEntity.class::isInstance).map(b -> new BalanceCompensation((BalanceCompensationEntity) b, List.of())).toList()));
            }
        }
        return result;
    }

    @Override
    public BalanceCompensation reimburseCompensation(AgencyId agencyId, Long balanceId, String reason) {
        throw notSupported();
    }

    @Override
    public BalanceInfo payBalances(AgencyId agencyId, PayBalancesArgs payBalancesArgs) {
        throw notSupported();
    }

    @Override
    public BalanceInfo payBalance(AgencyId agencyId, Long balanceId, Money amountToPay) {
        throw notSupported();
    }

    @Override
    public BalanceInfo deleteLastPayment(AgencyId agencyId, Long balanceId) {
        throw notSupported();
    }

    @Override
    public BalanceInfo closeCollectionOnBalance(AgencyId agencyId, Long balanceId) {
        throw notSupported();
    }

    @Override
    public BalanceInfo setSendToCollectionOnBalances(AgencyId agencyId, List<Long> batchIds) {
        throw notSupported();
    }

    @Override
    public Balance writeOffBalance(AgencyId agencyId, Long balanceId, String reason) {
        throw notSupported();
    }

    @Override
    public String generatePaymentReceipt(AgencyId agencyId, PaymentReceiptRequestDTO paymentReceiptRequestDTO) {
        throw notSupported();
    }

    @Override
    public CompensationCost getCompensationCost(AgencyId agencyId, String itemNumber, Long patronId) {
        throw notSupported();
    }

    @Override
    public BalanceMaterialInfo getBalanceMaterialInfoByBalanceId(AgencyId agencyId, long balanceId) {
        throw notSupported();
    }

    @Override
    public UpdateCompensationsWithNoMaterialCostResult updateCompensationsWithNoMaterialCost(AgencyId agencyId) {
        // counted from the stored compensations; the stand-in has no material prices to fill them in
        int withoutCost = (int) store().list(agency(agencyId), BALANCES, BalanceSearchResult.class).stream()
            .map(BalanceSearchResult::getBalance).filter(BalanceCompensationEntity.class::isInstance)
            .filter(b -> ((BalanceCompensationEntity) b).getMaterialCostVatIncl() == null).count();
        return new UpdateCompensationsWithNoMaterialCostResult(withoutCost, 0);
    }

    @Override
    public boolean isCompensationCreationLegal(AgencyId agencyId, Long loanerId, String itemNumber) {
        throw notSupported();
    }

    @Override
    public List<BalanceTransaction> getBalanceTransactionsForBalance(AgencyId agencyId, Long balanceId) {
        throw notSupported();
    }

    @Override
    public String exportExpandedDataFromBalances(AgencyId agencyId, List<Long> balanceIds) {
        throw notSupported();
    }

    @Override
    public List<BalanceSubtype> getActivatedSubtypesFor(AgencyId agencyId) {
        throw notSupported();
    }

    @Override
    public List<BalanceSubtype> getBlockConfigurationBalancesSubtypes(AgencyId agencyId) {
        agency(agencyId);
        return List.of(BalanceSubtype.values());
    }
}
