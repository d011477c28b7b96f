/*
 * Deletes a period by id under the current user's agency and returns the argument unchanged, so
 * the caller knows which period was removed. A null entity fails at getId before the resource is
 * called.
 */
package com.lorrovik.dl.client.administrationclient.accounts.editor.period;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.economy.api.EconomyResource;
import com.lorrovik.dl.economy.api.domain.EconomyPeriodEntity;
import com.lorrovik.dl.user.User;

import javax.inject.Inject;

public class DeletePeriodTask extends BusyTask<EconomyPeriodEntity, EconomyPeriodEntity> {

    @Inject
    EconomyResource economyResource;
    @Inject
    User user;

    @Override
    public EconomyPeriodEntity onExecuteWith(EconomyPeriodEntity economyPeriodEntity) {
        economyResource.deleteEconomyPeriod(user.getAgencyId(), economyPeriodEntity.getId());
        return economyPeriodEntity;
    }
}
