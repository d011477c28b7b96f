/*
 * Callbacks the checkout screen and scanners invoke: adding, removing, saving or discarding
 * materials, barcode input, and RFID scan events whose return value tells the scanner what to do
 * next.
 */
package com.lorrovik.dl.client.administrationclient.offlineclient.checkout.presenter;

import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanAction;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanStatus;

public interface CheckoutActions {

    void onMaterialCheckedout();

    void onRemoveCheckedoutMaterials();

    void scanStarted();

    RFIDScanAction materialScanned(String material, RFIDScanStatus status);

    void onSaveCheckedoutMaterials();

    void onDiscardCheckedoutMaterials();

    void onBarcodeScanned(String code);
}
