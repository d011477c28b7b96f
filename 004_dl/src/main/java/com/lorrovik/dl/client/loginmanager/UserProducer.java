package com.lorrovik.dl.client.loginmanager;

import com.lorrovik.dl.user.User;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.inject.Produces;
import jakarta.inject.Inject;

public class UserProducer {

	@Inject
	LoginManager loginManager;

	/**
	 * Application scoped, so this runs once; injected User keeps whichever user was current at
	 * first use. The offline session's user (no name, no rights) is not produced, so a sign-in after
	 * the offline client gets the signed-in user.
	 */
	@Produces
	@ApplicationScoped
	public User getUser() {
		return loginManager.isOfflineLoggedIn() ? null : loginManager.getCurrentUser();
	}
}
