/*
 * Shows the password dialog for the offline client with a warning chosen by how the user arrived.
 * It validates the entered password through an offline login, and the resulting logged-in state
 * decides the outcome.
 */
package com.lorrovik.dl.client.administrationclient.offlineclient.presenter;

import com.lorrovik.dl.client.loginmanager.LoginManager;
import com.lorrovik.dl.client.security.presenter.PasswordInputPresenter;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

@Singleton
public class OfflineLoginPresenter extends PasswordInputPresenter implements OfflineClientActions  {

	@Inject
	private LoginManager loginManager;

	@Override
	public void userNavigationToOfflineClient() {
		doShowView("offlineclient.login.label.warning.userNavigation");
	}

	@Override
	public void offerNavigationToOfflineClient() {
		doShowView("offlineclient.login.label.warning.offerNavigation");
	}

	/**
	 * The login attempt must run first, because the result passed on is read back from the login
	 * manager afterwards.
	 */
	protected void validatePassword(final String password) {
		loginManager.doOfflineLogin(password);

		onPasswordValidated(loginManager.isOfflineLoggedIn());
	}

	private void doShowView(String warningMessageKey) {
		view.titleProperty().setValue(l10n("offlineclient.login.dialog.title"));
		view.warningProperty().setValue(l10n(warningMessageKey));
		super.showView();
	}
}
