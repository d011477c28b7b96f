/*
 * Produces the HomeActions bean from the current login: an offline login yields the
 * OfflineHomePresenter bean, an online or automatic self-service login yields HomePresenter, and
 * no login fails with IllegalStateException.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.homepage;

import com.lorrovik.dl.client.loginmanager.LoginManager;
import com.lorrovik.dl.util.CDI;

import jakarta.enterprise.inject.Produces;
import jakarta.inject.Inject;

public class HomePresenterProducer
{
  @Inject
  private LoginManager loginManager;

  @Produces
  public HomeActions produceHomePresenter()
  {
    // Offline is tested first, so it wins even if an online flag is also set.
    if (loginManager.isOfflineLoggedIn())
    {
      return CDI.getBean(OfflineHomePresenter.class);
    }
    else if (loginManager.isLoggedIn() || loginManager.isLoggedInAutoSelfServiceClient())
    {
      return CDI.getBean(HomePresenter.class);
    }
    else
    {
      throw new IllegalStateException("HomeActions cannot be produced, need to be logged in online or offline");
    }
  }
}
