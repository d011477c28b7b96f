/*
 * Sends a new period entity to the economy resource under the current user's agency id. It returns
 * the entity the resource gives back, not the argument, so callers should continue with the
 * returned instance.
 */
package com.lorrovik.dl.client.administrationclient.accounts.editor.period;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.economy.api.EconomyResource;
import com.lorrovik.dl.economy.api.domain.EconomyPeriodEntity;
import com.lorrovik.dl.user.User;

import javax.inject.Inject;

public class CreatePeriodTask extends BusyTask<EconomyPeriodEntity, EconomyPeriodEntity> {

    @Inject
    private EconomyResource economyResource;
    @Inject
    private User user;

    @Override
    public EconomyPeriodEntity onExecuteWith(EconomyPeriodEntity economyPeriodEntity) {
        return economyResource.createEconomyPeriod(user.getAgencyId(), economyPeriodEntity);
    }
}
