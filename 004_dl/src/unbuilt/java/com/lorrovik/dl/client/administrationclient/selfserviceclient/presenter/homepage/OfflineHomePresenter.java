package com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.homepage;

import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.NavigationType;

import javax.enterprise.inject.Typed;

@Typed(OfflineHomePresenter.class)
public class OfflineHomePresenter extends AbstractHomePresenter {

	@Override
	public void navigateToStatus(final NavigationType navigationType) {
		/*
		 * Status is not available offline, so we show nothing
		 */
	}

	@Override
	public void printLoanerStatus(final NavigationType navigationType) {
		/*
		 * Printing is not available offline
		 */
	}

	@Override
	protected void setHomePageText() {
		// Do nothing
	}

	@Override
	public boolean isOffline() {
		return true;
	}

	@Override
	public void barcodeScanned(final String barcode) {
		/*
		 * Do nothing
		 */
	}

}
