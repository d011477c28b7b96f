/*
 * Guards kiosk exit with a password prompt: each confirmation re-initializes the presenter with
 * the shared view controller and returns the dialog's boolean, while setNewDialogueOwner
 * reattaches the dialog unless it is already owned by that scene's window.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter;

import com.lorrovik.dl.client.security.controller.PasswordInputViewController;

import jakarta.inject.Inject;

import javafx.scene.Scene;

public class SelfServiceUserInteractions {

	@Inject private PasswordInputViewController passwordInputViewController;
	@Inject private SelfServicePasswordInputPresenter passwordInputPresenter;
	
	public boolean confirmExitByPassword() {
		passwordInputPresenter.initialize(passwordInputViewController);
		return passwordInputPresenter.showView();
	}

	public void setNewDialogueOwner(Scene scene) {
		if (passwordInputViewController.getOwner() != scene.getWindow()) {
			passwordInputViewController.setOwner(scene);
		}
	}
}
