/*
 * Background task that sends an edited period to the economy service under the logged-in user's
 * agency id. It returns the entity the service gives back, which the presenter's success callback
 * receives.
 */
package com.lorrovik.dl.client.administrationclient.accounts.editor.period;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.economy.api.EconomyResource;
import com.lorrovik.dl.economy.api.domain.EconomyPeriodEntity;
import com.lorrovik.dl.user.User;

import javax.inject.Inject;

public class UpdatePeriodTask extends BusyTask<EconomyPeriodEntity, EconomyPeriodEntity> {

    @Inject
    private EconomyResource economyResource;
    @Inject
    private User user;

    @Override
    public EconomyPeriodEntity onExecuteWith(EconomyPeriodEntity economyPeriodEntity) {
        return economyResource.updateEconomyPeriod(user.getAgencyId(), economyPeriodEntity);
    }
}
