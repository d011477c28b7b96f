package com.lorrovik.dl.client.loginmanager;

import com.lorrovik.dl.user.User;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.inject.Produces;
import javax.inject.Inject;

public class UserProducer {

	@Inject
	LoginManager loginManager;

	/**
	 * Application scoped, so this runs once; injected User keeps whichever user was current at
	 * first use.
	 */
	@Produces
	@ApplicationScoped
	public User getUser() {
		return loginManager.getCurrentUser();
	}
}
