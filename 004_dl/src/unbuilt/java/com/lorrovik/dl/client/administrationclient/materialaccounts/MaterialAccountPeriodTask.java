/*
 * Loads the period DTOs of one account for one agency by passing both ids from the argument object
 * to EconomyResource.
 */
package com.lorrovik.dl.client.administrationclient.materialaccounts;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.economy.api.EconomyPeriodDTO;
import com.lorrovik.dl.economy.api.EconomyResource;

import java.util.List;

import javax.inject.Inject;

public class MaterialAccountPeriodTask extends BusyTask<List<EconomyPeriodDTO>, MaterialAccountPeriodTaskArgs> {

    @Inject
    private EconomyResource economyBllResource;

    @Override
    public List<EconomyPeriodDTO> onExecuteWith(MaterialAccountPeriodTaskArgs argument) {
        // Agency id comes first and account id second, matching the order the resource call
        // expects.
        return economyBllResource.getPeriodsDtoByAccount(argument.getAgencyId(), argument.getAccountId());
    }
}
