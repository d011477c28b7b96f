/*
 * Fetches one page of an economy period's transactions through EconomyResource, narrowed to a date
 * range when both bounds are present.
 */
package com.lorrovik.dl.client.administrationclient.materialaccounts;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.economy.api.EconomyResource;
import com.lorrovik.dl.economy.api.domain.EconomyTransactionEntity;

import java.time.format.DateTimeFormatter;

import javax.inject.Inject;

public class MaterialAccountTransactionTask extends BusyTask<PaginationResult<EconomyTransactionEntity>, MaterialAccountTransactionTaskArgs> {

    @Inject
    private EconomyResource economyBllResource;

    @Override
    public PaginationResult<EconomyTransactionEntity> onExecuteWith(MaterialAccountTransactionTaskArgs argument) {
        // If either bound is null, the unfiltered query runs. For example, a set from date with a
        // null to date still returns the whole period, paged.
        if (argument.getFrom() == null || argument.getTo() == null) {
            return economyBllResource.getTransactionsByPeriod(argument.getAgencyId(), argument.getPeriodId(), new PaginationQuery(argument.getPageOffset(), argument.getPageSize()));
        } else {
            // Bounds are sent as yyyy-MM-dd strings, with the page offset and size wrapped in a
            // PaginationQuery as in the other branch.
            DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            return economyBllResource.getTransactionsByPeriod(argument.getAgencyId(), argument.getPeriodId(), argument.getFrom().format(dtf), argument.getTo().format(dtf), new PaginationQuery(argument.getPageOffset(), argument.getPageSize()));
        }
    }
}
