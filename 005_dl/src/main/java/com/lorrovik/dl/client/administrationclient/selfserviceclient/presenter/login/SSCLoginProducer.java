/*
 * Decides which login presenter CDI injects for SSCLoginActions, looking the bean up on each
 * request according to the login manager's current state.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.login;

import com.lorrovik.dl.client.loginmanager.LoginManager;
import com.lorrovik.dl.util.CDI;

import jakarta.enterprise.inject.Produces;
import jakarta.inject.Inject;

import java.lang.annotation.Annotation;

/**
 * Produces the offline or the online login presenter depending on the current login state.
 */
public class SSCLoginProducer {

  @Inject
  private LoginManager loginManager;

  @Produces
  public SSCLoginActions produceCheckoutPresenter() {
    // Offline login is checked first and wins; without an online or auto self-service login the
    // producer throws.
    if (loginManager.isOfflineLoggedIn()) {
      return (SSCLoginActions) CDI.getBean(SSCLoginOfflinePresenter.class, new Annotation[0]);
    } else if (loginManager.isLoggedIn() || loginManager.isLoggedInAutoSelfServiceClient()) {
      return (SSCLoginActions) CDI.getBean(SSCLoginPresenter.class, new Annotation[0]);
    }
    throw new IllegalStateException("SSCLoginActions cannot be produced, need to be logged in "
        + "online or offline");
  }
}
