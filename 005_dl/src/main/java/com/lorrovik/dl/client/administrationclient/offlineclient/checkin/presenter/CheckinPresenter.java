/*
 * Drives the offline check-in workflow. Material numbers from the text field, a barcode or the
 * RFID scanner are checked against rows already in the view's list and then persisted as single
 * CHECKIN offline operations by PersistOfflineOperationTask. Only when that task succeeds does the
 * registered callback append numbered table entries. Saving optionally prints a receipt of every
 * listed number, clears the list and stops the current RFID scanner. initialize must run before
 * any other method, because every method reads the stored view.
 */
package com.lorrovik.dl.client.administrationclient.offlineclient.checkin.presenter;

import static com.lorrovik.dl.client.administrationclient.rfid.RFIDScanAction.ACTIVATE;
import static com.lorrovik.dl.offline.domain.OfflineActionType.CHECKIN;
import static com.lorrovik.dl.translation.client.Translations.translate;

import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.configuration.ReceiptPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.offlineclient.checkin.model.CheckinTableEntry;
import com.lorrovik.dl.client.administrationclient.offlineclient.task.OfflinePrintTask;
import com.lorrovik.dl.client.administrationclient.offlineclient.task.PersistOfflineOperationTask;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanAction;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanStatus;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanner;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScannerRepository;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.offline.domain.OfflineOperation;
import com.lorrovik.dl.template.model.OfflineCheckinReceiptPrintModel;
import com.lorrovik.dl.ui.utils.FxUtils;

import jakarta.inject.Inject;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CheckinPresenter implements CheckinActions, Presenter<CheckinPresenter.View> {

    public interface View {
        StringProperty materialNumberStringProperty();

        ObservableList<CheckinTableEntry> getCheckedinMaterials();

        List<CheckinTableEntry> getSelectedCheckedinMaterials();

        BooleanProperty printReceiptProperty();

        void resetForm();

        void toggleRFIDButton();
    }

    /**
     * Set by initialize and null before that call.
     */
    private View view;

    private final Logger logger = LoggerFactory.getLogger(getClass());

    @Inject
    private PersistOfflineOperationTask persistOfflineOperationTask;
    @Inject
    private OfflinePrintTask<OfflineCheckinReceiptPrintModel> printTask;
    @Inject
    private PersistentClientState persistentClientState;
    @Inject
    private MessageService messageService;
    @Inject
    private RFIDScannerRepository rfidScannerRepository;
    @Inject
    private LoginBranchManager loginBranchManager;

    @Override
    public void initialize(View view) {
        this.view = view;

        // The success callback is registered once, here. Rows appear only after persistence
        // completes, not when checkinMaterial is called.
        persistOfflineOperationTask.onSucceeded(this::onMaterialCheckinSucceeded);
        this.view.printReceiptProperty().set(persistentClientState.isCheckinReceiptPrintingEnabled());
    }

    @Override
    public void onMaterialCheckedin() {
        // A null value becomes "" and surrounding whitespace is trimmed, so " 4711 " is checked in
        // as "4711".
        var materialNumber = StringUtils.defaultString(view.materialNumberStringProperty().getValue()).trim();

        checkinMaterial(materialNumber);

        // The form is reset right away, without waiting for the persistence task to finish.
        view.resetForm();
    }

    @Override
    public void onSaveCheckedinMaterials() {
        // The receipt is built from the list before the list is cleared below. Reversing the order
        // would print an empty receipt.
        if (view.printReceiptProperty().get()) {
            printReceipt();
        }

        view.getCheckedinMaterials().clear();
        view.resetForm();
        stopRFIDScanner();
    }

    private void stopRFIDScanner() {
        rfidScannerRepository
                .getCurrentScanner()
                .ifPresent(RFIDScanner::stop);
    }

    @Override
    public void scanStarted() {
        view.resetForm();
    }

    @Override
    public RFIDScanAction materialScanned(String itemNumber, RFIDScanStatus scanStatus) {
        // Check-in is deferred through FxUtils.runLater rather than run inside the scanner
        // callback. ACTIVATE is returned whatever the scanStatus, before the check-in has run.
        FxUtils.runLater(() -> checkinMaterial(itemNumber));

        return ACTIVATE;
    }

    private void showError(String titleResource, String messageResource) {
        var title = translate(titleResource);
        var text = translate(messageResource);

        messageService.showErrorMessage(title, text);
    }

    @Override
    public void onBarcodeScanned(String materialNumber) {
        // The scanned argument is unused; the number currently in the view's field is checked in.
        onMaterialCheckedin();
    }

    void checkinMaterial(String materialNumber) {
        // Empty numbers and numbers already in the table are skipped without any message. The
        // duplicate check sees only rows added by completed persistence runs.
        if (StringUtils.isNotEmpty(materialNumber) && materialNotCheckedin(materialNumber)) {
            persistOfflineOperationTask.runWith(Collections.singletonList(new OfflineOperation(CHECKIN, materialNumber)));
        }
    }

    void onMaterialCheckinSucceeded(List<OfflineOperation> operations) {

        messageService.showInformalNotification(translate("offlineclient.checkin.notification.complete"));

        for (var op : operations) {
            // Numbering continues from the current list size: with two rows present, the next
            // operation becomes entry 3.
            var entry = new CheckinTableEntry(view.getCheckedinMaterials().size() + 1, op);
            view.getCheckedinMaterials().add(entry);
        }
        view.resetForm();
    }

    private void printReceipt() {
        // Material numbers are collected in table order for the receipt.
        var materialNumbers = view
                .getCheckedinMaterials()
                .stream()
                .map(CheckinTableEntry::getMaterialNumber)
                .collect(Collectors.toList());
        var printModel = new OfflineCheckinReceiptPrintModel(loginBranchManager.getLoginBranchName(), materialNumbers);
        var configuration = new ReceiptPrintJobConfiguration<>(printModel, ConfigurationConstants.templatePrintOfflineCheckinReceipt);

        printTask.runWith(configuration);
    }

    private boolean materialNotCheckedin(String materialNumber) {
        // Uses exact, case-sensitive equals. Manually entered numbers are trimmed first, but RFID
        // item numbers arrive untrimmed.
        var exists =
                view
                        .getCheckedinMaterials()
                        .stream()
                        .anyMatch(op -> op.getMaterialNumber().equals(materialNumber));

        return !exists;
    }
}
