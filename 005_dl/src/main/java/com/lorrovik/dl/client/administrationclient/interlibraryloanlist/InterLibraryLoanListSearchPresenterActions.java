/*
 * Actions of the loan search presenter. scanStart is meant to come before a session's scanMaterial
 * calls, since it resets the first-scan flag.
 */
package com.lorrovik.dl.client.administrationclient.interlibraryloanlist;

import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanAction;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanStatus;
import com.lorrovik.dl.client.mvp.Presenter;

import java.util.Set;

public interface InterLibraryLoanListSearchPresenterActions extends Presenter<InterLibraryLoanListSearchPresenter.View> {

    void searchWithCriteria();

    void searchForMaterialNumber(String materialNumber);

    void scanStart();

    RFIDScanAction scanMaterial(String materialNumber, RFIDScanStatus scanStatus);

    /**
     * Material numbers already shown from RFID results in the current session.
     */
    Set<String> getScannedMaterialNumbers();

    /**
     * Search with the current criteria, including the material number field.
     * @param materialNumber scanned input string
     */
    void onBarcodeScanned(String materialNumber);

    void reset();

}
