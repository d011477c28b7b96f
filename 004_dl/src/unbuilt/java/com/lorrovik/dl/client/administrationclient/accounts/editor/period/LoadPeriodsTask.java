/*
 * Fetches the periods that belong to one economy account, keyed by the current user's agency id
 * and the account's id, and returns the resource's list as is. Unlike the other period tasks, it
 * takes an account rather than a period as input.
 */
package com.lorrovik.dl.client.administrationclient.accounts.editor.period;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.economy.api.EconomyResource;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;
import com.lorrovik.dl.economy.api.domain.EconomyPeriodEntity;
import com.lorrovik.dl.user.User;

import java.util.List;

import javax.inject.Inject;

public class LoadPeriodsTask extends BusyTask<List<EconomyPeriodEntity>, EconomyAccountEntity> {

    @Inject
    EconomyResource economyResource;
    @Inject
    User user;

    @Override
    protected List<EconomyPeriodEntity> onExecuteWith(EconomyAccountEntity argument) throws Exception {
        return economyResource.getPeriodsByAccount(user.getAgencyId(), argument.getId());
    }
}
