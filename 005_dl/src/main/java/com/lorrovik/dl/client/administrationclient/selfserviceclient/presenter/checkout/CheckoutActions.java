package com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.checkout;

import com.lorrovik.dl.client.administrationclient.selfserviceclient.controller.operationCommon.OperationCommonView;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.BarcodePresenter;

/**
 * Checkout presenter contract; printAndClearOperations is called before leaving checkout so
 * buffered operations are not lost.
 */
public interface CheckoutActions extends BarcodePresenter<OperationCommonView> {

  /**
   * Prints a receipt for the buffered operations, if possible, and clears them.
   */
  void printAndClearOperations();
}
