/*
 * Runs the self-service kiosk screen: initialize hooks the window close request and sizes the
 * inactivity timer, start pushes agency and branch names to the child presenters and shows the
 * view, and stop restores keyboard and session-timeout settings. Typed keys pass through a shared
 * buffer that collects barcode scanner input; a recognized barcode goes to the active child
 * presenter, and other keys go to that presenter directly. Navigation handlers swap the active
 * presenter, clear the buffer for button or timeout navigation and restart the timer. initialize
 * must run before any other call, and activePresenter is null until a navigation handler sets it.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter;

import com.lorrovik.dl.barcode.BarcodeHelper;
import com.lorrovik.dl.barcode.BarcodeInfo;
import com.lorrovik.dl.barcodeclient.BarcodeScannerForTextFields;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.controller.operationCommon.OperationCommonView;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.SelfServiceClientLocation;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.event.PrintAndClearOperationsEvent;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.event.SelfServiceNavigationEvent;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.navigation.SelfServiceClientState;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.checkin.CheckinActions;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.checkout.CheckoutActions;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.homepage.HomeActions;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.login.SSCLoginActions;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.status.StatusActions;
import com.lorrovik.dl.client.loginmanager.KeycloakUrlHolder;
import com.lorrovik.dl.client.loginmanager.LoginManager;
import com.lorrovik.dl.client.loginmanager.TimeoutManager;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.keyboard.KeyboardManager;

import jakarta.inject.Inject;

import javafx.event.EventHandler;
import javafx.scene.Scene;
import javafx.scene.input.KeyEvent;
import javafx.stage.WindowEvent;

public class SelfServiceClientPresenter implements SelfServiceClientActions {

	public interface View {
		void setOnCloseRequest(EventHandler<WindowEvent> handler);
		void showView();
		void hideView();
		void navigateHome();
		void setBranchNameForChildren(String branchName);
		HomeActions getHomePresenter();
		void handleNavigateOperationsCommonView(BarcodePresenter<OperationCommonView> newActiveViewPresenter);
		Scene getScene();
		void addKeyFrameToTimer(Integer integer);
		void playFromStart();
		void stop();
		void closeLoginBrowser();
	}
	
	private View view;
	@Inject private TimeoutManager timeoutManager;
	@Inject private SelfServiceUserInteractions userInteractions;
	
	//child controllers and presenters
	@Inject private CheckinActions checkinPresenter;
	@Inject private CheckoutActions checkoutPresenter;
	@Inject private StatusActions statusPresenter;
	@Inject private SSCLoginActions loginPresenter;
	@Inject private LoginManager loginManager;
	
	@Inject private PersistentClientState persistentClientState;
	@Inject private ConfigurationFacade configurationFacade;
	@Inject private KeyboardManager keyboardManager;
	@Inject protected SelfServiceClientState sscState;
	@Inject private BarcodeScannerForTextFields barcodeScannerForTextFields;
	@Inject private KeycloakUrlHolder keycloakUrlHolder;

	/**
	 * Receives recognized barcodes and every keystroke not taken by the barcode buffer; replaced
	 * by each navigation handler.
	 */
	private BarcodePresenter activePresenter;
	private static final int OFFLINE_MODE_GO_HOME_AFTER = 30;
	
	/**
	 * Partial barcode scan; empty means no scan is in progress, which appendToBarcode uses to
	 * decide whether keys are intercepted.
	 */
	private String barcodeScanned = "";

	@Override
	public void initialize(View view) {
		this.view = view;
		this.view.setOnCloseRequest(e -> onCloseRequest(e));
		setupGoHomeTimer();
	}

	/**
	 * Online and auto self-service logins use the configured go-home seconds; any other login
	 * state gets the fixed 30 seconds.
	 */
	private void setupGoHomeTimer() {
		if (loginManager.isLoggedIn() || loginManager.isLoggedInAutoSelfServiceClient()) {
			view.addKeyFrameToTimer(configurationFacade.getValue(ConfigurationConstants.selfServiceClientGoHomeSecondsTimeout));
		} else { // Offline login
			view.addKeyFrameToTimer(OFFLINE_MODE_GO_HOME_AFTER);
		}
	}

	@Override
	public void start() {
		// After an offline login the children keep whatever agency and branch names they already
		// had.
		if (!loginManager.isOfflineLoggedIn()) {
			updateAgencyName(persistentClientState.getLoginAgencyIdName());
			updateBranchName(persistentClientState.getLoginBranchName());
		}

		// A regular login moves the session timeout into self-service mode with the configured
		// relog hours, while an auto self-service login stops the timeout manager entirely.
		if (loginManager.isLoggedIn()) {
			timeoutManager.enterSelfServiceMode(configurationFacade.getValue(
					ConfigurationConstants.selfServiceUserRelogPeriodHours));
		}

		if (loginManager.isLoggedInAutoSelfServiceClient()) {
			timeoutManager.stop();
		}

		// Disabled here and re-enabled in stop; the password dialog shown on close is owned by
		// this scene.
		keyboardManager.disableKeyboardIntents();
		userInteractions.setNewDialogueOwner(view.getScene());
		view.showView();
	}

	@Override
	public void stop() {
		// An auto self-service client ends the process here, so none of the teardown below runs
		// for it.
		if (loginManager.isLoggedInAutoSelfServiceClient()) {
			System.exit(0);
		}

		keyboardManager.enableKeyboardIntents();
		view.hideView();
		view.stop();

		view.closeLoginBrowser();

		// A regular login returns to the normal auto-logout minutes once the kiosk closes.
		if (loginManager.isLoggedIn()) {
			timeoutManager.exitSelfServiceMode(configurationFacade.getValue(
					ConfigurationConstants.autoLogoutMinutes));
		}

	}

	@Override
	public void handleKeyTyped(KeyEvent keyEvent) {
		// Example: a start character is typed while the buffer is empty, so it is appended; every
		// later key is appended too because the buffer is non-empty. When the buffer parses as a
		// barcode the number goes to the active presenter and the buffer empties; if start and end
		// markers are present but no barcode is recognized, the buffer is dropped so keys reach
		// the presenter again. Every keystroke restarts the inactivity timer.
		if (appendToBarcode(keyEvent.getCharacter())) {
			// Characters typed while the control modifier is held are not appended.
			barcodeScanned += keyEvent.isControlDown() ? "" : keyEvent.getCharacter();
			BarcodeInfo barcodeInfo = barcodeScannerForTextFields.extractBarcodeInfo(barcodeScanned);
			if (barcodeInfo.isBarcode()) {
				activePresenter.handleBarcodeScanned(barcodeInfo.getExtractedNumber());
				resetBarcodeScanned();
			} else if (BarcodeHelper.hasBarcodeStartAndEnd(barcodeScanned)) {
				resetBarcodeScanned();
			}
		} else {
			activePresenter.handleKeyTyped(keyEvent);
		}
		interactionTimerRestart();
	}

	@Override
	public void handleKeyPressed(KeyEvent keyEvent) {
		// The buffer is passed as an immutable String, so it can only grow through the callback,
		// which appends whatever prefix or suffix text BarcodeHelper produces for the pressed key.
		BarcodeHelper.appendPreAndSuffix(keyEvent, barcodeScanned, newText -> {
			barcodeScanned += newText;
		});
	}
	
	/**
	 * Decides if user input which otherwise would be routed to the keyboard
	 * listener of the currently active presenter needs to be intercepted because
	 * it is part of a beginning, or ongoing barcode scan.
	 * @param typed Character typed by the user.
	 * @return True if it needs to be appended for a barcode scan.
	 */
	private boolean appendToBarcode(String typed) {
		// With an empty buffer and an ordinary character this is false, so normal typing reaches
		// the active presenter.
		return BarcodeHelper.isBarcodeStartCharacter(typed)
				|| !barcodeScanned.isEmpty();
	}
	
	@Override
	public void interactionTimerRestart() {
		// On the home screen the timer is left as is; handleNavigationHome stops it, so home never
		// times out to itself.
		if (sscState.getCurrentLocation() != SelfServiceClientLocation.HOME) {
			view.playFromStart();
		}
	}

	/**
	 * Same value goes to all four child presenters and the home presenter.
	 */
	private void updateAgencyName(String agencyName) {
		checkinPresenter.setAgencyName(agencyName);
		checkoutPresenter.setAgencyName(agencyName);
		statusPresenter.setAgencyName(agencyName);
		loginPresenter.setAgencyName(agencyName);
		view.getHomePresenter().setAgencyName(agencyName);
	}

	private void updateBranchName(String branchName) {
		checkinPresenter.setBranchName(branchName);
		checkoutPresenter.setBranchName(branchName);
		statusPresenter.setBranchName(branchName);
		loginPresenter.setBranchName(branchName);
		view.getHomePresenter().setBranchName(branchName);
		view.setBranchNameForChildren(branchName);
	}
	
	@Override
	public void handleNavigationHome(SelfServiceNavigationEvent event) {
		// Accepts a null event, as reset passes; the buffer is then kept. The timer is stopped
		// after navigating home.
		sscState.resetState();
		handleResetBarcode(event);
		activePresenter = view.getHomePresenter();
		view.navigateHome();
		view.stop();
	}

	@Override
	public void handleNavigationCheckin(SelfServiceNavigationEvent event) {
		handleResetBarcode(event);
		activePresenter = checkinPresenter;
		view.handleNavigateOperationsCommonView(activePresenter);
		interactionTimerRestart();
	}

	@Override
	public void handleNavigationCheckout(SelfServiceNavigationEvent event) {
		handleResetBarcode(event);
		activePresenter = checkoutPresenter;
		view.handleNavigateOperationsCommonView(activePresenter);
		interactionTimerRestart();
	}

	@Override
	public void handleNavigationStatus(SelfServiceNavigationEvent event) {
		handleResetBarcode(event);
		activePresenter = statusPresenter;
		view.handleNavigateOperationsCommonView(activePresenter);
		interactionTimerRestart();
	}

	@Override
	public void handleNavigationLogin(SelfServiceNavigationEvent event) {
		handleResetBarcode(event);
		activePresenter = loginPresenter;
		// The login presenter gets the event's barcode before its view is shown.
		activePresenter.barcodeProperty().set(event.getBarcode());
		view.handleNavigateOperationsCommonView(activePresenter);
		interactionTimerRestart();
	}
	
	@Override
	public void handleNavigationLoginAndAuthenticate(SelfServiceNavigationEvent event) {
		// Forces both the current and the post-login location to CHECKOUT, shows the login view,
		// then feeds the event's barcode to the login presenter as if scanned, so authentication
		// starts without a second scan.
		handleResetBarcode(event);
		sscState.setCurrentLocation(SelfServiceClientLocation.CHECKOUT);
		sscState.setTargetLocationAfterLogin(SelfServiceClientLocation.CHECKOUT);
		activePresenter = loginPresenter;
		activePresenter.barcodeProperty().set(event.getBarcode());
		view.handleNavigateOperationsCommonView(activePresenter);
		loginPresenter.handleBarcodeScanned(event.getBarcode());
		interactionTimerRestart();
	}

	@Override
	public void handlePrintAndClearCheckinOperations(PrintAndClearOperationsEvent event) {
		// With a receipt the operations are printed and cleared; otherwise they are only cleaned
		// up.
		if (event.isPrintReceipt()) {
			checkinPresenter.printAndClearOperations();
		} else {
			checkinPresenter.handleCleanUp();
		}
	}

	@Override
	public void handlePrintAndClearCheckoutOperations(PrintAndClearOperationsEvent event) {
		if (event.isPrintReceipt()) {
			checkoutPresenter.printAndClearOperations();
		} else {
			checkoutPresenter.handleCleanUp();
		}
	}

	private void handleResetBarcode(SelfServiceNavigationEvent event) {
		if (event != null) {
			// Only button and timeout navigation clear the buffer; any other navigation type keeps
			// a partially collected scan.
			switch (event.getNavigationType()) {
			case BUTTON_PRESSED:
				resetBarcodeScanned();
				break;
			case TIMEOUT_REDIRECT:
				resetBarcodeScanned();
				break;
			default:
				break;
			}
		}
	}
	
	private void resetBarcodeScanned() {
		barcodeScanned = "";
	}
	
	public void onCloseRequest(WindowEvent event) {
		// Consumed so the window stays open unless the password is confirmed; stop then hides it.
		event.consume();
		if (userInteractions.confirmExitByPassword()) {
			stop();
		}
	}
	
	public String getBarcodeScanned() {
		return barcodeScanned;
	}

	public void reset() {
		// activePresenter must already be set; the null event means the barcode buffer is not
		// cleared here.
		this.activePresenter.handleCleanUp();
		this.handleNavigationHome(null);
	}
	
}
