/*
 * Offline login presenter: it puts the view into the scan-loaner state and accepts any scanned
 * loaner barcode without verification. It stores that barcode in the shared state, marks the
 * session as authenticated and moves straight to checkout.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.login;

import com.lorrovik.dl.client.administrationclient.SoundConfig;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.controller.operationCommon.OperationCommonView;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.LoginViewState;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.NavigationType;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.event.SelfServiceNavigationEvent;
import com.lorrovik.dl.translation.client.Translations;

import javax.enterprise.inject.Typed;

@Typed(SSCLoginOfflinePresenter.class)
public class SSCLoginOfflinePresenter extends SSCLoginAbstractPresenter {

	@Override
	public void initialize(final OperationCommonView view) {
		super.initialize(view);
		// Runs after super.initialize, because that call assigns the view used here.
		showScanLoanerNumberView();
	}

	private void showScanLoanerNumberView() {
		loginViewState = LoginViewState.SCAN_LOANER;
		// Barcodes entered in the view are routed into the shared handleBarcodeScanned dispatch.
		view.setOnBarcodeEntered(this::handleBarcodeScanned);
		// There is no default branch: an auth type not listed leaves the view as it is while the
		// state is still SCAN_LOANER, and a null type throws NullPointerException.
		switch (persistentClientState.getSscAuthType()) {
		case UNI_C_LOGIN:
			view.showScanLoanerViewByUNILoginUsername();
			break;
		case LOANERNUMBER:
		case LOANERNUMBER_AND_CODE:
			view.showScanLoanerView();
			break;
		}
	}

	@Override
	protected void handleLoanerScanned(final String barcode) {
		// The barcode is stored as the loaner number so getLoanerScanned can return it later.
		sscState.setOfflineLoanerNumber(barcode);
		sscState.setIsAuthenticated(true);
		view.updateLoanerInfo(Translations.translate("self.service.client.ssclogin.loggedin"));

		view.updateLoggedInImage(true);
		soundServiceTask.runWith(SoundConfig.SOUND_LOANER_AUTHENTICATION_SUCCESSFUL);
		// After an offline login, the flow always goes straight to checkout.
		view.fireEvent(new SelfServiceNavigationEvent(SelfServiceNavigationEvent.NAVIGATE_TO_CHECKOUT, NavigationType.BARCODE_SCANNED));
	}

	protected String getLoanerScanned() {
		return sscState.getOfflineLoanerNumber();
	}
}
