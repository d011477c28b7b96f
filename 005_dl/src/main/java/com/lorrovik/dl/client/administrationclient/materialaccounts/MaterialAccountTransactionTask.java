/*
 * Loads one page of a period's transactions, optionally narrowed to a date range; in both cases
 * the offset and page size from the args become a PaginationQuery for the resource call.
 */
package com.lorrovik.dl.client.administrationclient.materialaccounts;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.economy.api.EconomyResource;
import com.lorrovik.dl.economy.api.domain.EconomyTransactionEntity;

import jakarta.inject.Inject;

import java.time.format.DateTimeFormatter;

public class MaterialAccountTransactionTask
        extends BusyTask<PaginationResult<EconomyTransactionEntity>, MaterialAccountTransactionTaskArgs> {

    @Inject
    private EconomyResource economyBllResource;

    @Override
    public PaginationResult<EconomyTransactionEntity> onExecuteWith(MaterialAccountTransactionTaskArgs argument) {
        // Date bounds are sent only when both are set; if either is null the range is dropped
        // entirely and the overload without dates is used.
        if (argument.getFrom() != null && argument.getTo() != null) {
            // Both dates go to the resource as text in this year-month-day pattern rather than as
            // LocalDate values.
            DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            return economyBllResource.getTransactionsByPeriod(argument.getAgencyId(),
                    argument.getPeriodId(), argument.getFrom().format(dtf), argument.getTo().format(dtf),
                    new PaginationQuery(argument.getPageOffset(), argument.getPageSize()));
        } else {
            return economyBllResource.getTransactionsByPeriod(argument.getAgencyId(),
                    argument.getPeriodId(), new PaginationQuery(argument.getPageOffset(), argument.getPageSize()));
        }
    }

}
