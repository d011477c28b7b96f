/*
 * Login-qualified provider that loads the logged-in user's agency entity and copies its name into
 * PersistentClientState each time a fetch delivers data.
 */
package com.lorrovik.dl.client.administrationclient.dataprovider.implementations;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.dataprovider.AbstractDataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.organisation.AgencyEntity;
import com.lorrovik.dl.organisation.OrganisationResource;
import com.lorrovik.dl.user.User;

import javax.annotation.PostConstruct;
import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@Login
public class ActiveAgencyProvider extends AbstractDataProvider<AgencyEntity> {
  @Inject private OrganisationResource organisationResource;
  @Inject private User user;
  @Inject private PersistentClientState persistentClientState;

  @PostConstruct
  private void postContruct() {
    // The handler is registered on this provider itself at construction, so every later fetch
    // result updates the stored name without any outside wiring.
    registerHandler(
        agency -> {
          persistentClientState.setLoginAgencyIdName(agency.getName());
        });
  }

  @Override
  protected AgencyEntity onFetch() {
    // The user's agency id is passed as both arguments.
    return organisationResource.fetchAgencyByIsil(user.getAgencyId(), user.getAgencyId());
  }
}
