/*
 * Online home presenter: shows the configured home-page text and sends every barcode that reaches
 * barcodeScanned to loaner verification, whose outcome the base-class callback handles.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.homepage;

import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;

import javax.enterprise.inject.Typed;
import javax.inject.Inject;

@Typed(HomePresenter.class)
public class HomePresenter extends AbstractHomePresenter {

	@Inject
	private ConfigurationFacade configurationFacade;

	@Override
	public boolean isOffline() {
		return false;
	}

	@Override
	protected void setHomePageText() {
		// The configuration value is cast to String, so a value of another type throws
		// ClassCastException here.
		view.getOptionalHomePageText()
				.set((String) configurationFacade.getValue(ConfigurationConstants.selfServiceClientHomePageText));
	}

	@Override
	public void barcodeScanned(final String barcode) {
		barcodeProperty().set(barcode);
		verifyLoanerBarcodeTask.runWith(barcode);
	}

}
