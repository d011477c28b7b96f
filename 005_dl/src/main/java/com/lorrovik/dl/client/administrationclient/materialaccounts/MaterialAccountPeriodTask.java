/*
 * Fetches the economy periods of one account within one agency: onExecuteWith reads both ids from
 * its args object and returns the injected resource's period list as the task result.
 */
package com.lorrovik.dl.client.administrationclient.materialaccounts;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.economy.api.EconomyPeriodDTO;
import com.lorrovik.dl.economy.api.EconomyResource;

import jakarta.inject.Inject;

import java.util.List;

public class MaterialAccountPeriodTask extends BusyTask<List<EconomyPeriodDTO>, MaterialAccountPeriodTaskArgs> {

    @Inject
    private EconomyResource economyBllResource;

    @Override
    public List<EconomyPeriodDTO> onExecuteWith(MaterialAccountPeriodTaskArgs argument) {
        return economyBllResource.getPeriodsDtoByAccount(argument.getAgencyId(), argument.getAccountId());
    }

}
