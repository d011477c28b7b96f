/*
 * Contract for home-page presenters: barcode handling bound to the home view, plus four navigation
 * requests and an isOffline flag that HomePresenter and OfflineHomePresenter answer with fixed
 * values.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.homepage;

import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.NavigationType;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.BarcodePresenter;

public interface HomeActions
    extends
      BarcodePresenter<AbstractHomePresenter.View>
{

  void navigateToCheckout(NavigationType navigationType);

  void navigateToCheckin(NavigationType navigationType);

  void navigateToStatus(NavigationType navigationType);

  void printLoanerStatus(NavigationType navigationType);

  boolean isOffline();

}
