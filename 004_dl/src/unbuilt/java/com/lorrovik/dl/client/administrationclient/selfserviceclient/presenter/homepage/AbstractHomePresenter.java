/*
 * Base presenter for the self-service home page: it turns scanned barcodes into navigation events
 * fired on the view, plus sound cues. initialize must run first, since it stores the view that
 * every navigate method fires on, resets the shared SelfServiceClientState and registers the
 * loaner-verification callback. handleBarcodeScanned routes action barcodes (check-in, check-out,
 * status, print) to the navigate methods, which subclasses may override, and hands any other
 * barcode except the home one to barcodeScanned. When a subclass runs verifyLoanerBarcodeTask, its
 * success callback either navigates to checkout with authentication or plays a failure sound.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.homepage;

import com.lorrovik.dl.authorization.FBSAccessRights;
import com.lorrovik.dl.client.administrationclient.SoundConfig;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.BarcodeActions;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.NavigationType;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.SelfServiceClientLocation;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.event.SelfServiceNavigationEvent;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.navigation.SelfServiceClientState;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.task.SoundServiceTask;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.task.VerifyLoanerBarcodeTask;
import com.lorrovik.dl.client.loginmanager.LoginManager;
import com.lorrovik.dl.user.User;

import javafx.beans.property.StringProperty;
import javafx.event.Event;
import javafx.scene.input.KeyEvent;

import javax.inject.Inject;

public abstract class AbstractHomePresenter implements HomeActions {

	@Inject
	private SelfServiceClientState sscState;

	@Inject
	private SoundServiceTask soundServiceTask;

	@Inject
	protected VerifyLoanerBarcodeTask verifyLoanerBarcodeTask;

	@Inject
	private LoginManager loginManager;

	@Inject
	private User user;

	/**
	 * Assigned only in initialize; until then every navigate method would throw
	 * NullPointerException on view.fireEvent.
	 */
	protected View view;
	private String agencyName;
	private String branchName;

	@Override
	public void initialize(final View view) {
		this.view = view;
		// The shared state is reset on every initialize, before the page text and callbacks are
		// set up.
		sscState.resetState();
		// Runs after view is assigned, because subclasses write the text into the view's property.
		setHomePageText();
		initializeVerifyLoanerBarcodeTask();
	}

	protected abstract void setHomePageText();

	private void initializeVerifyLoanerBarcodeTask() {
		// Boolean.TRUE.equals treats a null result like false, so a missing result plays the
		// failure sound instead of throwing.
		verifyLoanerBarcodeTask.onSucceeded(loanerExists -> {
			if (Boolean.TRUE.equals(loanerExists)) {
				// The barcode is read back from the task rather than captured from a scan, so the
				// event carries the barcode that was actually verified.
				view.fireEvent(new SelfServiceNavigationEvent(SelfServiceNavigationEvent.NAVIGATE_TO_CHECKOUT_AND_AUTHENTICATE,
						NavigationType.BARCODE_SCANNED, verifyLoanerBarcodeTask.getBarcode()));
			} else {
				soundServiceTask.runWith(SoundConfig.SOUND_LOANER_AUTHENTICATION_FAILED);
			}
		});
	}

	@Override
	public Void handleBarcodeScanned(final String barcode) {
		/**
		 * Keep the offline implementation in separated from the rest, because the flow
		 * is heavily lightened: No barcode verification is yet possible since we are
		 * offline
		 */
		if (loginManager.isOfflineLoggedIn()) {
			// Offline, only check-in and check-out are honoured, with no access-right checks;
			// status, print and all other barcodes are dropped here and never reach
			// barcodeScanned.
			if (barcode.equals(BarcodeActions.CHECKIN.getBarcode())) {
				navigateToCheckin(NavigationType.BARCODE_SCANNED);
				playNavigationSound();
			} else if (barcode.equals(BarcodeActions.CHECKOUT.getBarcode())) {
				navigateToCheckout(NavigationType.BARCODE_SCANNED);
				playNavigationSound();
			}
		} else if (barcode.equals(BarcodeActions.CHECKIN.getBarcode()) && user.hasAccessRight(FBSAccessRights.F12_CHECKIN.name())) {
			navigateToCheckin(NavigationType.BARCODE_SCANNED);
			playNavigationSound();
		} else if (barcode.equals(BarcodeActions.CHECKOUT.getBarcode()) && user.hasAccessRight(FBSAccessRights.F12_CHECKOUT.name())) {
			navigateToCheckout(NavigationType.BARCODE_SCANNED);
			playNavigationSound();
		}
		// Additionally allow "Status-barcode" (next to print-barcode) to navigate to
		// the status page
		else if (barcode.equals(BarcodeActions.STATUS.getBarcode()) && user.hasAccessRight(FBSAccessRights.F12_STATUS.name())) {
			navigateToStatus(NavigationType.BARCODE_SCANNED);
			playNavigationSound();
		} else if (barcode.equals(BarcodeActions.PRINT.getBarcode())) {
			// Print needs no access right; it goes through the login step, see printLoanerStatus.
			printLoanerStatus(NavigationType.BARCODE_SCANNED);
		} else if (!barcode.equals(BarcodeActions.HOME.getBarcode())) {
			// Also reached by a check-in, check-out or status barcode whose access right the user
			// lacks, so the subclass hook can receive those too; only the home barcode is always
			// dropped.
			barcodeScanned(barcode);
		}
		// The Void return type allows only null.
		return null;
	}

	/**
	 * Hook for barcodes that are not handled as actions; the default ignores them and subclasses
	 * override it.
	 */
	public void barcodeScanned(final String barcode) {
		/* Do nothing by default if barcode is no barcode action */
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

	public User getUser() {
		return user;
	}

	@Override
	public void handleKeyTyped(final KeyEvent keyEvent) {
		// Do nothing
	}

	@Override
	public void handleCleanUp() {
		// Do nothing
	}

	@Override
	public void navigateToCheckout(final NavigationType navigationType) {
		view.fireEvent(new SelfServiceNavigationEvent(SelfServiceNavigationEvent.NAVIGATE_TO_CHECKOUT, navigationType));
	}

	@Override
	public void navigateToCheckin(final NavigationType navigationType) {
		view.fireEvent(new SelfServiceNavigationEvent(SelfServiceNavigationEvent.NAVIGATE_TO_CHECKIN, navigationType));
	}

	@Override
	public void navigateToStatus(final NavigationType navigationType) {
		view.fireEvent(new SelfServiceNavigationEvent(SelfServiceNavigationEvent.NAVIGATE_TO_STATUS, navigationType));
	}

	@Override
	public void printLoanerStatus(final NavigationType navigationType) {
		// The post-login target is stored before the login event is fired, so the state is already
		// set when that event is handled.
		sscState.setTargetLocationAfterLogin(SelfServiceClientLocation.HOME);
		view.fireEvent(new SelfServiceNavigationEvent(SelfServiceNavigationEvent.NAVIGATE_TO_LOGIN, navigationType));
	}

	/**
	 * Plays notification sound after navigation.
	 */
	private void playNavigationSound() {
		// Called only after the matching navigation event has been fired.
		soundServiceTask.runWith(SoundConfig.SOUND_NAVIGATION_BARCODE_SCANNED);
	}

	/**
	 * What the presenter needs from its view: a sink for navigation events and the text property
	 * that setHomePageText fills.
	 */
	public interface View {

		void fireEvent(Event event);

		StringProperty getOptionalHomePageText();
	}
}
