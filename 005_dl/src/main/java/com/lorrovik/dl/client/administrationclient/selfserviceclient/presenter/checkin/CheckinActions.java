/*
 * Check-in presenter contract: a barcode presenter for the shared operation view that can also
 * print pending receipts and clear the session.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.checkin;

import com.lorrovik.dl.client.administrationclient.selfserviceclient.controller.operationCommon.OperationCommonView;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.BarcodePresenter;

public interface CheckinActions extends BarcodePresenter<OperationCommonView> {

    void printAndClearOperations();

}
