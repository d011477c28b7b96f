/*
 * A background task that deletes one account, identified by its versioned id, on the server for
 * the current user's agency. It yields the deleted entity, which the presenter's success handler
 * passes to view.onDeleted.
 */
package com.lorrovik.dl.client.administrationclient.accounts.tree;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.economy.api.EconomyResource;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

public class DeleteAccountTask extends BusyTask<EconomyAccountEntity, VersionedIdDTO> {

  @Inject
  EconomyResource economyResource;

  @Inject
  User user;

  @Override
  public EconomyAccountEntity onExecuteWith(VersionedIdDTO economyAccountVersionedIdDTO) {
    return this.economyResource.deleteAccount(this.user.getAgencyId(), economyAccountVersionedIdDTO);
  }
}
