/*
 * Base presenter for the self-service login screen: it turns scanned barcodes into navigation
 * events on an OperationCommonView and hands loaner barcodes to subclasses through
 * handleLoanerScanned. initialize must run first: it stores the view, records HOME as the current
 * location, shows the login prompt and wires the home button. Subclasses set loginViewState, which
 * decides whether a non-action barcode is taken as a loaner. Check-in, check-out, status and print
 * barcodes hide the login view before navigating, and navigateHome and handleCleanUp reset the
 * shared SelfServiceClientState.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.login;

import com.lorrovik.dl.authorization.FBSAccessRights;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.SoundConfig;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.controller.operationCommon.OperationCommonView;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.BarcodeActions;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.LoginViewState;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.NavigationType;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.SelfServiceClientLocation;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.event.SelfServiceNavigationEvent;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.navigation.SelfServiceClientState;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.task.SoundServiceTask;
import com.lorrovik.dl.client.loginmanager.LoginManager;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

import javax.inject.Inject;

public abstract class SSCLoginAbstractPresenter implements SSCLoginActions {

	protected OperationCommonView view;
	/**
	 * Set by subclasses; handleNonBarcodeActionScanned switches on it, so a null value there
	 * throws NullPointerException.
	 */
	protected LoginViewState loginViewState;
	private String agencyName;
	private String branchName;

	@Inject
	protected PersistentClientState persistentClientState;

	@Inject
	protected SelfServiceClientState sscState;

	@Inject
	protected SoundServiceTask soundServiceTask;

	@Inject
	protected User user;

	@Inject
	protected LoginManager loginManager;

	/**
	 * Holds the last non-action barcode scanned; it starts as an empty string.
	 */
	private StringProperty barcodeProperty = new SimpleStringProperty("");

	@Override
	public void initialize(final OperationCommonView view) {
		this.view = view;
		// The login screen is shown at the home location, so HOME is recorded as the current
		// location.
		sscState.setCurrentLocation(SelfServiceClientLocation.HOME);
		view.updateLoanerInfo(Translations.translate("self.service.client.ssclogin.login"));
		// The home button navigates with BUTTON_PRESSED and, unlike the home barcode, plays no
		// navigation sound.
		view.setOnHomeAction(event -> navigateHome(NavigationType.BUTTON_PRESSED));
	}

	@Override
	public Void handleBarcodeScanned(final String barcode) {
		// This check stands apart from the chain below, so after home navigation the same barcode
		// is still run through those checks.
		if (barcode.equals(BarcodeActions.HOME.getBarcode())) {
			handleHomeBarcodeScanned();
		}
		// Offline scans skip the access-right checks, and status and print barcodes are ignored;
		// see handleOfflineActions.
		if (loginManager.isOfflineLoggedIn()) {
			handleOfflineActions(barcode);
		} else if (barcode.equals(BarcodeActions.CHECKIN.getBarcode()) && user.hasAccessRight(FBSAccessRights.F12_CHECKIN.name())) {
			handleCheckinBarcodeScanned();
		} else if (barcode.equals(BarcodeActions.CHECKOUT.getBarcode()) && user.hasAccessRight(FBSAccessRights.F12_CHECKOUT.name())) {
			handleCheckoutBarcodeScanned();
		}
		// Additionally allow "Status-barcode" (next to print-barcode) to navigate to
		// the status page
		else if (barcode.equals(BarcodeActions.STATUS.getBarcode()) && user.hasAccessRight(FBSAccessRights.F12_STATUS.name())) {
			handleStatusBarcodeScanned();
		} else if (barcode.equals(BarcodeActions.PRINT.getBarcode())) {
			printLoanerStatus(NavigationType.BARCODE_SCANNED);
		} else if (!BarcodeActions.isBarcodeAction(barcode)) {
			// Only barcodes that BarcodeActions does not recognise as actions reach the loaner
			// handling.
			handleNonBarcodeActionScanned(barcode);
		}
		return null;
	}

	private void handleOfflineActions(final String barcode) {
		if (barcode.equals(BarcodeActions.CHECKIN.getBarcode())) {
			handleCheckinBarcodeScanned();
		} else if (barcode.equals(BarcodeActions.CHECKOUT.getBarcode())) {
			handleCheckoutBarcodeScanned();
		} else if (!BarcodeActions.isBarcodeAction(barcode)) {
			handleNonBarcodeActionScanned(barcode);
		}
	}

	@Override
	public void printLoanerStatus(final NavigationType navigationType) {
		// The login view is hidden before leaving for the login page.
		view.setLoginViewVisible(false);
		// HOME is set as the post-login target before the login event is fired, so the state is
		// ready when the event is handled.
		sscState.setTargetLocationAfterLogin(SelfServiceClientLocation.HOME);
		navigateToLogin(navigationType);
	}

	private void handleHomeBarcodeScanned() {
		navigateHome(NavigationType.BARCODE_SCANNED);
		playNavigationSound();
	}

	private void handleStatusBarcodeScanned() {
		view.setLoginViewVisible(false);
		navigateToStatus(NavigationType.BARCODE_SCANNED);
		playNavigationSound();
	}

	private void handleNonBarcodeActionScanned(final String barcode) {
		// The barcode is recorded even when the current state ignores it below.
		barcodeProperty().set(barcode);
		switch (loginViewState) {
		case SCAN_LOANER:
		case ENTER_PIN:
			// A loaner is accepted only in SCAN_LOANER or ENTER_PIN, and only while the login view
			// is hidden; otherwise the scan is only stored in barcodeProperty.
			if (!view.isLoginViewVisible()) {
				handleLoanerScanned(barcode);
			}
			break;
		default:
			// Scanned barcodes are ignored in all other states
			break;
		}
	}

	private void handleCheckoutBarcodeScanned() {
		view.setLoginViewVisible(false);
		navigateToCheckout(NavigationType.BARCODE_SCANNED);
		playNavigationSound();
	}

	private void handleCheckinBarcodeScanned() {
		view.setLoginViewVisible(false);
		navigateToCheckin(NavigationType.BARCODE_SCANNED);
		playNavigationSound();
	}

	@Override
	public String getAgencyName() {
		return agencyName;
	}

	@Override
	public void setAgencyName(final String agencyName) {
		this.agencyName = agencyName;
	}

	@Override
	public String getBranchName() {
		return branchName;
	}

	@Override
	public void setBranchName(final String branchName) {
		this.branchName = branchName;
	}

	@Override
	public void handleCleanUp() {
		// The shared state is cleared when the presenter is cleaned up.
		sscState.resetState();
	}

	@Override
	public StringProperty barcodeProperty() {
		return barcodeProperty;
	}

	public User getUser() {
		return user;
	}

	private void navigateHome(final NavigationType navigationType) {
		// The state is reset before the home event is fired, so whatever handles the event sees
		// the cleared state.
		sscState.resetState();
		view.fireEvent(new SelfServiceNavigationEvent(SelfServiceNavigationEvent.NAVIGATE_HOME, navigationType));
	}

	private void navigateToStatus(final NavigationType navigationType) {
		view.fireEvent(new SelfServiceNavigationEvent(SelfServiceNavigationEvent.NAVIGATE_TO_STATUS, navigationType));
	}

	private void navigateToCheckin(final NavigationType navigationType) {
		view.fireEvent(new SelfServiceNavigationEvent(SelfServiceNavigationEvent.NAVIGATE_TO_CHECKIN, navigationType));
	}

	private void navigateToCheckout(final NavigationType navigationType) {
		view.fireEvent(new SelfServiceNavigationEvent(SelfServiceNavigationEvent.NAVIGATE_TO_CHECKOUT, navigationType));
	}

	private void navigateToLogin(final NavigationType navigationType) {
		view.fireEvent(new SelfServiceNavigationEvent(SelfServiceNavigationEvent.NAVIGATE_TO_LOGIN, navigationType));
	}

	/**
	 * Called only from handleNonBarcodeActionScanned, under the state and visibility checks there.
	 */
	protected abstract void handleLoanerScanned(final String barcode);

	public LoginViewState getLoginViewState() {
		return loginViewState;
	}

	/**
	 * Plays notification sound after navigation.
	 */
	private void playNavigationSound() {
		// Called only after the matching navigation event has been fired.
		soundServiceTask.runWith(SoundConfig.SOUND_NAVIGATION_BARCODE_SCANNED);
	}

}
