/*
 * Contract for login-page presenters: barcode handling bound to the shared operation view, plus a
 * request to print the loaner's status.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.login;

import com.lorrovik.dl.client.administrationclient.selfserviceclient.controller.operationCommon.OperationCommonView;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.NavigationType;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.BarcodePresenter;

public interface SSCLoginActions
    extends
      BarcodePresenter<OperationCommonView>
{

  void printLoanerStatus(NavigationType navigationType);

}
