/*
 * Marks the status page presenter as a barcode presenter on the shared operation view, adding no
 * members.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.status;

import com.lorrovik.dl.client.administrationclient.selfserviceclient.controller.operationCommon.OperationCommonView;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.BarcodePresenter;

public interface StatusActions extends
    BarcodePresenter<OperationCommonView> {

}
