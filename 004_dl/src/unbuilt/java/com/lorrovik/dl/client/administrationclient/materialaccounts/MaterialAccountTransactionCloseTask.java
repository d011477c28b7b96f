/*
 * Closes one economy transaction through EconomyResource and returns the transaction together with
 * its period, so the caller can update both rows.
 */
package com.lorrovik.dl.client.administrationclient.materialaccounts;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.economy.api.EconomyResource;
import com.lorrovik.dl.economy.api.EconomyTransactionPeriodPair;

import javax.enterprise.inject.Typed;
import javax.inject.Inject;

@Typed(MaterialAccountTransactionCloseTask.class)
public class MaterialAccountTransactionCloseTask extends BusyTask<EconomyTransactionPeriodPair, MaterialAccountTransactionCloseTaskArgs> {

    @Inject
    private EconomyResource economyBllResource;

    @Override
    public EconomyTransactionPeriodPair onExecuteWith(MaterialAccountTransactionCloseTaskArgs argument) {
        // The agency id and the transaction id are the only inputs. The returned pair carries both
        // the transaction and its period.
        return economyBllResource.closeEconomyTransaction(argument.getAgencyId(), argument.getTransactionId());
    }
}
