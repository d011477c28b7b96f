/*
 * Background task that sends an edited period to the economy resource for the current user's
 * agency, and yields the entity the resource returns to its success callback.
 */
package com.lorrovik.dl.client.administrationclient.accounts.editor.period;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.economy.api.EconomyResource;
import com.lorrovik.dl.economy.api.domain.EconomyPeriodEntity;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

public class UpdatePeriodTask extends BusyTask<EconomyPeriodEntity, EconomyPeriodEntity> {

    @Inject
    private EconomyResource economyResource;
    @Inject private User user;

    @Override
    public EconomyPeriodEntity onExecuteWith(EconomyPeriodEntity value) {
        // The agency id comes from the injected User, so the update is scoped to that user's
        // agency.
        return economyResource.updateEconomyPeriod(user.getAgencyId(), value);
    }
}
