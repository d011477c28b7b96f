/*
 * CDI producer that picks the HomeActions implementation from the login state at injection time.
 * An offline login takes priority over the online checks, and when no login applies, injection
 * fails with IllegalStateException.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.homepage;

import com.lorrovik.dl.client.loginmanager.LoginManager;
import com.lorrovik.dl.util.CDI;

import javax.enterprise.inject.Produces;
import javax.inject.Inject;

public class HomePresenterProducer {

	@Inject
	private LoginManager loginManager;

	@Produces
	public HomeActions produceHomePresenter() {
		if (loginManager.isOfflineLoggedIn()) {
			return CDI.getBean(OfflineHomePresenter.class);
		} else if (loginManager.isLoggedIn() || loginManager.isLoggedInAutoSelfServiceClient()) {
			return CDI.getBean(HomePresenter.class);
		} else {
			throw new IllegalStateException("HomeActions cannot be produced, need to be logged in online or offline");
		}
	}

}
