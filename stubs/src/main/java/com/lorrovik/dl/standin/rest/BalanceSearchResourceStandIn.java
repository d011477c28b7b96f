// Stand-in for the library system's server (not part of the code): BalanceSearchResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.balance.domain.BalanceCompensationEntity;
import com.lorrovik.dl.balance.domain.BalanceEntity;
import com.lorrovik.dl.balance.domain.BalanceSearchParameters;
import com.lorrovik.dl.balancebll.api.BalanceSearchResult;
import com.lorrovik.dl.balancebll.api.search.BalanceSearchResource;
import com.lorrovik.dl.domain.money.Money;

import java.time.LocalDate;
import java.util.List;
import java.util.function.Predicate;

/**
 * Balances are the store collection "balances": BalanceSearchResult objects (the balance with its
 * material numbers and loaner), looked up by the balance id.
 */
public class BalanceSearchResourceStandIn extends StandInResource implements BalanceSearchResource {

    static final String BALANCES = "balances";

    public BalanceSearchResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public PaginationResult<BalanceSearchResult> searchBalances(AgencyId agencyId, PaginationQuery<BalanceSearchParameters> query) {
        BalanceSearchParameters p = query.getServiceArgument() != null ? query.getServiceArgument() : new BalanceSearchParameters();
        return BookingAndListsStandIns.page(list(agencyId, BALANCES, BalanceSearchResult.class).stream()
            .filter(matching(p)).toList(), query);
    }

    @Override
    public BalanceSearchResult getBalanceAsBalanceSearchResult(AgencyId agencyId, Long balanceId) {
        return byId(agencyId, BALANCES, balanceId, BalanceSearchResult.class);
    }

    static Predicate<BalanceSearchResult> matching(BalanceSearchParameters p) {
        return r -> {
            BalanceEntity b = r.getBalance();
            LocalDate changed = b.getLastStateChangeTime() != null ? b.getLastStateChangeTime().toLocalDate() : null;
            return (empty(p.getStates()) || p.getStates().contains(b.getState()))
                && (p.getBalanceSubtype() == null || p.getBalanceSubtype() == b.getBalanceSubtype())
                && (p.getCompensationVerified() == null || b instanceof BalanceCompensationEntity c
                    && c.isVerified() == p.getCompensationVerified())
                && (p.getSentToDebtorSystem() == null || p.getSentToDebtorSystem() == b.isSentToDebtorSystem())
                && (p.getBillNumber() == null || p.getBillNumber().isBlank()
                    || p.getBillNumber().trim().equals(String.valueOf(b.getBillNumber())))
                && (p.getMaterialNumber() == null || p.getMaterialNumber().isBlank()
                    || r.getMaterialNumbers() != null && r.getMaterialNumbers().contains(p.getMaterialNumber().trim()))
                && within(r.getCreatedDate(), p.getCreatedFrom(), p.getCreatedTo())
                && within(changed, p.getLastStateChangeDateFrom(), p.getLastStateChangeDateTo())
                && (p.getAmountFrom() == null || !Money.orZero(r.getRemainingAmount()).isLessThan(p.getAmountFrom()))
                && (p.getAmountTo() == null || Money.orZero(r.getRemainingAmount()).isLessThanOrEqualTo(p.getAmountTo()))
                && (empty(p.getLoanerIds()) || p.getLoanerIds().contains(r.getLoanerId()))
                && (empty(p.getBranchIds()) || p.getBranchIds().contains(r.getLoanerPickupBranch()));
        };
    }

    static boolean within(LocalDate date, LocalDate from, LocalDate to) {
        return (from == null || date != null && !date.isBefore(from)) && (to == null || date != null && !date.isAfter(to));
    }

    static boolean empty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
