/*
 * Chooses which SelfServiceClientExternalFacade the application receives, based on the login state
 * when the facade is first needed. Normal or offline login wins over auto-login. With no login at
 * all, the producer throws IllegalStateException.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter;

import com.lorrovik.dl.client.loginmanager.LoginManager;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.inject.Produces;
import jakarta.inject.Inject;

@ApplicationScoped
public class SelfServiceClientExternalFacadeProducer {

	@Inject
	private LoginManager loginManager;

	/**
	 * Being application scoped, the chosen facade is created once and kept, so a later change of
	 * login state does not switch implementations.
	 */
	@Produces
	@ApplicationScoped
	public SelfServiceClientExternalFacade produceCheckoutPresenter(
		SelfServiceClientExternalFacade.NormalLoginSelfServiceClientExternalFacadeImpl normalLoginSelfServiceClientExternalFacade,
		SelfServiceClientExternalFacade.AutoLoginSelfServiceClientExternalFacadeImpl autoLoginSelfServiceClientExternalFacade
	) {
		if (loginManager.isLoggedIn() || loginManager.isOfflineLoggedIn()) {
			return normalLoginSelfServiceClientExternalFacade;
		} else if (loginManager.isLoggedInAutoSelfServiceClient()) {
			return autoLoginSelfServiceClientExternalFacade;
		} else {
			throw new IllegalStateException("SSCLoginActions cannot be produced, need to be logged in online or offline");
		}
	}
}
