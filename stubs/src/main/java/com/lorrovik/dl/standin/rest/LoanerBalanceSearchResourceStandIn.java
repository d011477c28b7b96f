// Stand-in for the library system's server (not part of the code): LoanerBalanceSearchResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.balancebll.api.BalanceSearchResult;
import com.lorrovik.dl.balancebll.api.search.CombinationSearchParameters;
import com.lorrovik.dl.balancebll.api.search.LoanerBalanceSearchResource;
import com.lorrovik.dl.balancebll.api.search.LoanerBalanceSearchResult;
import com.lorrovik.dl.domain.money.Money;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Loaners with their balances from the store collection "balances": a loaner is found when one of
 * their balances matches, and shows the total remaining amount of all their balances. The date a
 * balance statement was last sent is kept per loaner in "balanceStatements".
 */
public class LoanerBalanceSearchResourceStandIn extends StandInResource implements LoanerBalanceSearchResource {

    public LoanerBalanceSearchResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public PaginationResult<LoanerBalanceSearchResult> loanerNumberSearch(AgencyId agencyId, PaginationQuery<String> query) {
        String number = text(query);
        return BookingAndListsStandIns.page(loaners(agencyId, b -> number.equals(b.getLoanerNumber()), r -> true), query);
    }

    @Override
    public PaginationResult<LoanerBalanceSearchResult> materialNumberSearch(AgencyId agencyId, PaginationQuery<String> query) {
        String number = text(query);
        return BookingAndListsStandIns.page(loaners(agencyId,
            b -> b.getMaterialNumbers() != null && b.getMaterialNumbers().contains(number), r -> true), query);
    }

    @Override
    public PaginationResult<LoanerBalanceSearchResult> billNumberSearch(AgencyId agencyId, PaginationQuery<String> query) {
        String number = text(query);
        return BookingAndListsStandIns.page(loaners(agencyId,
            b -> number.equals(String.valueOf(b.getBalance().getBillNumber())), r -> true), query);
    }

    @Override
    public PaginationResult<LoanerBalanceSearchResult> combinationSearch(AgencyId agencyId, PaginationQuery<CombinationSearchParameters> query) {
        CombinationSearchParameters p = query.getServiceArgument();
        Predicate<BalanceSearchResult> balance = b -> p == null
            || (p.getBalanceSubtype() == null || p.getBalanceSubtype() == b.getBalance().getBalanceSubtype())
            && (p.getStates().isEmpty() || p.getStates().contains(b.getBalance().getState()))
            && BalanceSearchResourceStandIn.within(b.getCreatedDate(), p.getCreatedFrom(), p.getCreatedTo())
            && between(b.getRemainingAmount(), p.getRemainingAmountFrom(), p.getRemainingAmountTo());
        Predicate<LoanerBalanceSearchResult> loaner = r -> p == null
            || between(r.getTotalBalance(), p.getTotalRemainingAmountFrom(), p.getTotalRemainingAmountTo())
            && BalanceSearchResourceStandIn.within(r.getBalanceStatementLastSent(),
                p.getBalanceStatementLastSentFrom(), p.getBalanceStatementLastSentTo());
        return BookingAndListsStandIns.page(loaners(agencyId, balance, loaner), query);
    }

    private List<LoanerBalanceSearchResult> loaners(AgencyId agencyId, Predicate<BalanceSearchResult> balance,
                                                    Predicate<LoanerBalanceSearchResult> loaner) {
        List<BalanceSearchResult> all = list(agencyId, BalanceSearchResourceStandIn.BALANCES, BalanceSearchResult.class);
        Map<Long, LoanerBalanceSearchResult> found = new LinkedHashMap<>();
        for (BalanceSearchResult b : all) {
            if (b.getLoanerId() != null && balance.test(b)) {
                found.computeIfAbsent(b.getLoanerId(), id -> result(agencyId, b, all));
            }
        }
        return new ArrayList<>(found.values().stream().filter(loaner).toList());
    }

    private LoanerBalanceSearchResult result(AgencyId agencyId, BalanceSearchResult first, List<BalanceSearchResult> all) {
        LoanerBalanceSearchResult r = new LoanerBalanceSearchResult(first.getLoanerId());
        r.setLoanerNumber(first.getLoanerNumber());
        r.setLoanerName(first.getLoanerName());
        r.setPickupBranch(first.getLoanerPickupBranch());
        new LoanerDeskData(store(), agency(agencyId)).loaner(first.getLoanerId()).map(LoanerDeskData::groupNames).ifPresent(r::setLoanerGroups);
        r.setTotalBalance(all.stream().filter(b -> first.getLoanerId().equals(b.getLoanerId()))
            .map(b -> Money.orZero(b.getRemainingAmount())).reduce(Money.ZERO, Money::plus));
        r.setBalanceStatementLastSent(lastSent(agencyId, first.getLoanerId()));
        return r;
    }

    LocalDate lastSent(AgencyId agencyId, Long loanerId) {
        return store().find(agency(agencyId), BalanceStatementResourceStandIn.STATEMENTS, "id", loanerId,
                BalanceStatementResourceStandIn.Sent.class)
            .map(BalanceStatementResourceStandIn.Sent::sent).orElse(null);
    }

    private static boolean between(Money amount, Money from, Money to) {
        Money a = Money.orZero(amount);
        return (from == null || !a.isLessThan(from)) && (to == null || a.isLessThanOrEqualTo(to));
    }

    private static String text(PaginationQuery<String> query) {
        return query.getServiceArgument() == null ? "" : query.getServiceArgument().trim();
    }
}
