package com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.homepage;

import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.NavigationType;

import jakarta.enterprise.inject.Typed;

@Typed(OfflineHomePresenter.class)
public class OfflineHomePresenter
    extends
      AbstractHomePresenter
{

  @Override
  public void navigateToStatus(NavigationType navigationType)
  {
    // No need for navigate to status in offline
  }

  @Override
  public void printLoanerStatus(NavigationType navigationType)
  {
    // No need for printing of loaner status in offline
  }

  @Override
  protected void setHomePageText()
  {
    // No need to set anything on offline homepage
  }

  /**
   * Offline, loaner barcodes scanned on the home page are ignored.
   */
  @Override
  public void barcodeScanned(String barcode)
  {
    // No need to set anything on offline homepage
  }

  @Override
  public boolean isOffline()
  {
    return true;
  }
}
