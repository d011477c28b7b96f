/*
 * Online home page: the page text comes from the self-service home-page setting in configuration.
 * Each barcode the base class passes to barcodeScanned is stored in the barcode property and
 * checked by the loaner-verification task, whose base-class success handler picks the outcome.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.homepage;

import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;

import jakarta.enterprise.inject.Typed;
import jakarta.inject.Inject;

@Typed(HomePresenter.class)
public class HomePresenter
    extends
      AbstractHomePresenter
{

  @Inject
  private ConfigurationFacade configurationFacade;

  @Override
  public boolean isOffline()
  {
    return false;
  }

  @Override
  protected void setHomePageText()
  {
    view.getOptionalHomePageText().set(
                                       configurationFacade.getValue(ConfigurationConstants.selfServiceClientHomePageText));
  }

  @Override
  public void barcodeScanned(String barcode)
  {
    barcodeProperty().set(barcode);
    verifyLoanerBarcodeTask.runWith(barcode);
  }
}
