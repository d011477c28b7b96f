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
	 * first use.
	 */
	@Produces
	@ApplicationScoped
	public User getUser() {
		return loginManager.getCurrentUser();
	}
}
