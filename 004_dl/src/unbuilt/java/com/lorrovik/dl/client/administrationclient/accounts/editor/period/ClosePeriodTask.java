/*
 * Closes an economy period through the economy resource, keyed by the current user's agency id and
 * the given period's id. It hands back the same entity it received, because the resource call's
 * result is not used.
 */
package com.lorrovik.dl.client.administrationclient.accounts.editor.period;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.economy.api.EconomyResource;
import com.lorrovik.dl.economy.api.domain.EconomyPeriodEntity;
import com.lorrovik.dl.user.User;

import javax.inject.Inject;

public class ClosePeriodTask extends BusyTask<EconomyPeriodEntity, EconomyPeriodEntity> {

    @Inject
    EconomyResource economyResource;
    @Inject
    User user;

    @Override
    public EconomyPeriodEntity onExecuteWith(EconomyPeriodEntity economyPeriodEntity) {
        economyResource.closeEconomyPeriodAndMoveOpenReservations(user.getAgencyId(), economyPeriodEntity.getId());
        return economyPeriodEntity;
    }
}
