/*
 * Deletes one economy account on the server as a BusyTask, taking the account's VersionedIdDTO and
 * returning the deleted entity.
 */
package com.lorrovik.dl.client.administrationclient.accounts.tree;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.economy.api.EconomyResource;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;
import com.lorrovik.dl.user.User;

import javax.inject.Inject;

public class DeleteAccountTask extends BusyTask<EconomyAccountEntity, VersionedIdDTO> {

    @Inject
    EconomyResource economyResource;

    @Inject
    User user;

    @Override
    public EconomyAccountEntity onExecuteWith(VersionedIdDTO argument) {
        // The deletion is scoped to the agency of the injected current user.
        return economyResource.deleteAccount(user.getAgencyId(), argument);
    }
}
