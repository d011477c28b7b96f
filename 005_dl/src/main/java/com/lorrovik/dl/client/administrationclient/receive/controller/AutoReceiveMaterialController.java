/*
 * Drives the automatic material-receive screen. Material numbers arrive from a typed search box, a
 * barcode scan or an RFID scan, and each is handed to the injected presenter's fetchMaterial. The
 * embedded receive-table controller is set to AUTO_RECEIVE, and its presenter is passed to the
 * auto-receive presenter so both act on the same table. The controller also serves as the view the
 * presenter calls back to reset the search box.
 */
package com.lorrovik.dl.client.administrationclient.receive.controller;

import com.lorrovik.dl.client.administrationclient.receive.presenter.AutoReceiveMaterialPresenterActions;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanAction;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanStatus;
import com.lorrovik.dl.client.administrationclient.rfid.ui.RFIDScannerButton;
import com.lorrovik.dl.client.materialnumber.searchbox.SearchMaterialBox;
import com.lorrovik.dl.materialacquisition.domain.ReceiveTableType;
import com.lorrovik.dl.ui.utils.FxUtils;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;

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
    public void initialize(URL location, ResourceBundle resources) {
        // The presenter gets this view first. The table controller is then given its type before
        // its presenter is handed over, so the auto-receive presenter receives a table already set
        // to AUTO_RECEIVE.
        autoReceiveMaterialPresenter.initialize(this);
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
        // A barcode scan fires the search button rather than calling the presenter directly, so a
        // scan follows the same path as a click.
        searchMaterialNumberBox.setOnBarcodeScanned(materialNumber -> searchMaterialNumberBox.getSearchButton().fire());
    }

    private void initializeRFIDUI() {
        rfidScanButton.setOnMaterialScanned((materialNumber, status) -> {
            // The fetch is deferred through FxUtils.runLater. The flag is true for every scan
            // status except SET_NOT_COMPLETE.
            FxUtils.runLater(() -> autoReceiveMaterialPresenter.fetchMaterial(materialNumber, status != RFIDScanStatus.SET_NOT_COMPLETE));
            // ACTIVATE is returned for every scan, whatever its status.
            return RFIDScanAction.ACTIVATE;
        });
    }

    public void focusMaterialNumberTextField() {
        searchMaterialNumberBox.requestTextFieldFocus();
    }

    @Override
    public void resetSearchBox() {
        // Unlike the reset button, this keeps the table's materials and leaves RFID scanning
        // running.
        searchMaterialNumberBox.setSearchMaterialNumberText("");
        focusMaterialNumberTextField();
    }

    @FXML
    public void onResetSearchButtonPressed() {
        searchMaterialNumberBox.setSearchMaterialNumberText("");
        // The table is reached through the presenter, which received it during initialize, so this
        // needs initialize to have run.
        autoReceiveMaterialPresenter.getTablePresenter().clearMaterials();
        focusMaterialNumberTextField();
        // Stopping the RFID scan stops further tags from refilling the table that was just
        // cleared.
        rfidScanButton.stopScanAction();
    }

}
