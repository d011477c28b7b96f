/*
 * Closes one economy transaction: onExecuteWith forwards the agency id and transaction id from its
 * args to the injected resource and returns the transaction/period pair it reports back.
 */
package com.lorrovik.dl.client.administrationclient.materialaccounts;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.economy.api.EconomyResource;
import com.lorrovik.dl.economy.api.EconomyTransactionPeriodPair;

import jakarta.enterprise.inject.Typed;
import jakarta.inject.Inject;

@Typed(MaterialAccountTransactionCloseTask.class)
public class MaterialAccountTransactionCloseTask
        extends BusyTask<EconomyTransactionPeriodPair, MaterialAccountTransactionCloseTaskArgs> {

    @Inject
    private EconomyResource economyBllResource;

    @Override
    public EconomyTransactionPeriodPair onExecuteWith(MaterialAccountTransactionCloseTaskArgs argument) {
        return economyBllResource.closeEconomyTransaction(argument.getAgencyId(), argument.getTransactionId());
    }

}
