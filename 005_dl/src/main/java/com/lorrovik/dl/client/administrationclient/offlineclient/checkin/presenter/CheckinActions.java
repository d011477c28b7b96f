/*
 * Callbacks the check-in screen raises for manual entry, saving, barcode and RFID scans.
 * materialScanned returns the action that tells the scanner how to continue.
 */
package com.lorrovik.dl.client.administrationclient.offlineclient.checkin.presenter;

import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanAction;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanStatus;

public interface CheckinActions {

  void onMaterialCheckedin();

  void onSaveCheckedinMaterials();

  void scanStarted();

  RFIDScanAction materialScanned(String itemNumber, RFIDScanStatus scanStatus);

  void onBarcodeScanned(String materialNumber);

}
