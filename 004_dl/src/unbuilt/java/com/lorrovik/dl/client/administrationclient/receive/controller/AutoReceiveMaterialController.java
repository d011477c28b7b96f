/*
 * Drives the automatic-receive screen, where material numbers come from typed input, a barcode
 * scan or an RFID scan and are handed to the presenter for fetching. The shared receive table is
 * configured for AUTO_RECEIVE, and its presenter is given to the auto-receive presenter, which
 * then fills it. Barcode scans reuse the search button's action. RFID results are pushed back onto
 * the FX thread before the presenter is called.
 */
package com.lorrovik.dl.client.administrationclient.receive.controller;

import com.lorrovik.dl.client.administrationclient.receive.presenter.AutoReceiveMaterialPresenterActions;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanAction;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanStatus;
import com.lorrovik.dl.client.administrationclient.rfid.ui.RFIDScannerButton;
import com.lorrovik.dl.client.materialnumber.searchbox.SearchMaterialBox;
import com.lorrovik.dl.materialacquisition.domain.ReceiveTableType;
import com.lorrovik.dl.ui.utils.FxUtils;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import javax.inject.Inject;

public class AutoReceiveMaterialController implements Initializable, AutoReceiveMaterialView {
    @FXML
    private RFIDScannerButton rfidScanButton;
    @FXML
    private ReceiveMaterialTableController receiveMaterialTableController;
    @FXML
    private SearchMaterialBox searchMaterialNumberBox;

    @Inject
    private AutoReceiveMaterialPresenterActions autoReceiveMaterialPresenter;

    @Override
    public void initialize(final URL location, final ResourceBundle resources) {

        // The view is registered with the presenter before the table presenter is attached, so the
        // presenter already has its view by the time it learns about the table.
        autoReceiveMaterialPresenter.initialize(this);
        // The table type is set before the table presenter is read and passed on, so the presenter
        // receives a table that is already configured for automatic receive.
        receiveMaterialTableController.initializeReceiveTableType(ReceiveTableType.AUTO_RECEIVE);
        autoReceiveMaterialPresenter.setTablePresenter(receiveMaterialTableController.getPresenter());

        initializeListeners();
        initializeRFIDUI();
    }

    @FXML
    public void onSearchByMaterialItemNumber() {

        autoReceiveMaterialPresenter.fetchMaterial(searchMaterialNumberBox.getSearchMaterialNumberText());
    }

    private void initializeListeners() {
        // A scan does not call the presenter directly; it fires the box's search button as if it
        // had been clicked.
        searchMaterialNumberBox.setOnBarcodeScanned(materialNumber -> searchMaterialNumberBox.getSearchButton().fire());
    }

    private void initializeRFIDUI() {
        // The scanner callback gets a material number and a status. The second fetchMaterial
        // argument is true for every status except SET_NOT_COMPLETE. The callback always returns
        // ACTIVATE to the button.
        rfidScanButton.setOnMaterialScanned((materialNumber, status) -> {
            // The fetch is wrapped in FxUtils.runLater so the presenter and table are touched from
            // the FX thread, not from the scanner's callback thread.
            FxUtils.runLater(() -> autoReceiveMaterialPresenter.fetchMaterial(materialNumber, status != RFIDScanStatus.SET_NOT_COMPLETE));
            return RFIDScanAction.ACTIVATE;
        });
    }

    public void focusMaterialNumberTextField() {
        searchMaterialNumberBox.requestTextFieldFocus();
    }

    @Override
    public void resetSearchBox() {
        // Unlike the reset button handler, this leaves the table contents and the RFID scan as
        // they are.
        searchMaterialNumberBox.setSearchMaterialNumberText("");
        focusMaterialNumberTextField();
    }

    @FXML
    public void onResetSearchButtonPressed() {
        searchMaterialNumberBox.setSearchMaterialNumberText("");
        // A full reset also empties the shared table and stops any RFID scan that is running.
        autoReceiveMaterialPresenter.getTablePresenter().clearMaterials();

        focusMaterialNumberTextField();
        rfidScanButton.stopScanAction();
    }
}
