/*
 * Decides which checkout presenter CDI injects as CheckoutActions, based on the current login
 * kind, and throws IllegalStateException when nobody is logged in.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.checkout;

import com.lorrovik.dl.client.loginmanager.LoginManager;
import com.lorrovik.dl.util.CDI;

import jakarta.enterprise.inject.Produces;
import jakarta.inject.Inject;

public class CheckoutPresenterProducer {

  @Inject
  private LoginManager loginManager;

  @Produces
  public CheckoutActions produceCheckoutPresenter() {
    // Checked first, so an offline login yields the offline presenter even if an online check
    // would also pass.
    if (loginManager.isOfflineLoggedIn()) {
      return CDI.getBean(CheckoutOfflinePresenter.class);
    } else if (loginManager.isLoggedIn() || loginManager.isLoggedInAutoSelfServiceClient()) {
      return CDI.getBean(CheckoutPresenter.class);
    }
    throw new IllegalStateException("CheckoutActions cannot be produced, need to be logged in online or offline");
  }
}
