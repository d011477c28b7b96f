// Stand-in for the library system's server (not part of the code): the endpoints of booking, pickup list, balances, loans list, messages, offline overview.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;

import java.util.List;
import java.util.Set;

public class BookingAndListsStandIns implements StandInArea {

    @Override
    public Set<Object> create(StandInContext context) {
        return Set.of(
            new BookingBllResourceStandIn(context),
            new MessageResourceStandIn(context),
            new BalanceSearchResourceStandIn(context),
            new LoanerBalanceSearchResourceStandIn(context),
            new BalanceStatementResourceStandIn(context),
            new BalanceCompensationVerificationResourceStandIn(context));
    }

    /** The page the query asks for (offset counted in rows), with the total of all rows found. */
    static <T> PaginationResult<T> page(List<T> all, PaginationQuery<?> query) {
        int size = query.getPageSize() > 0 ? query.getPageSize() : all.size();
        int from = Math.min(Math.max(query.getPageOffset(), 0), all.size());
        int to = Math.min(from + size, all.size());
        return new PaginationResult<>(all.subList(from, to), query, all.size());
    }
}
