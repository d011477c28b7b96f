/*
 * Collects materials checked out to one loaner while offline, shows them as numbered table rows
 * and saves them as offline operations. Materials enter by typed number, barcode or RFID scan, and
 * the typed and RFID routes meet in checkoutMaterial, which reads the loaner id from the view.
 * Saving first validates return dates, then runs the persist task. The task's success handler,
 * registered in initialize, notifies the user, optionally prints a receipt and clears the form.
 * initialize must run before any other action because the other methods use the view it stores.
 */
package com.lorrovik.dl.client.administrationclient.offlineclient.checkout.presenter;

import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.configuration.ReceiptPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.offlineclient.checkout.model.CheckoutTableEntry;
import com.lorrovik.dl.client.administrationclient.offlineclient.task.OfflinePrintTask;
import com.lorrovik.dl.client.administrationclient.offlineclient.task.PersistOfflineOperationTask;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanAction;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanStatus;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanner;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScannerRepository;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.offline.domain.OfflineActionType;
import com.lorrovik.dl.offline.domain.OfflineOperation;
import com.lorrovik.dl.template.model.OfflineCheckoutReceiptPrintModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.util.CiceroDateTime;

import jakarta.inject.Inject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CheckoutPresenter implements CheckoutActions, Presenter<CheckoutPresenter.View> {

    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Contract the screen implements. The presenter reads the loaner id, material number and print
     * flag from its properties and edits the checked-out list directly.
     */
    public interface View {
        void resetForm();

        StringProperty loanerIdProperty();

        StringProperty materialNumberProperty();

        ObservableList<CheckoutTableEntry> getCheckedoutMaterials();

        List<CheckoutTableEntry> getSelectedCheckedoutMaterials();

        BooleanProperty printReceiptProperty();

        @FXML
        void onLoanerIdSelected();

        @FXML
        void onCheckoutMaterial();

    }

    @Inject
    private PersistOfflineOperationTask persistOfflineOperationTask;

    @Inject
    private MessageService messageService;

    @Inject
    private PersistentClientState persistentClientState;

    @Inject
    private OfflinePrintTask<OfflineCheckoutReceiptPrintModel> printTask;

    @Inject
    private RFIDScannerRepository rfidScannerRepository;

    @Inject
    private LoginBranchManager loginBranchManager;

    private View view;

    @Override
    public void initialize(final View view) {
        this.view = view;
        // Registering here ties every successful save to onSaveSucceeded, which prints and clears
        // the form.
        persistOfflineOperationTask.onSucceeded(s -> onSaveSucceeded());
        // The print checkbox starts from the persisted receipt-printing setting.
        this.view.printReceiptProperty().set(persistentClientState.isCheckoutReceiptPrintingEnabled());
    }

    @Override
    public void onMaterialCheckedout() {
        // A null field becomes an empty string and surrounding spaces are dropped, so a blank
        // entry adds nothing.
        final String materialNumber = StringUtils.defaultString(view.materialNumberProperty().getValue()).trim();

        checkoutMaterial(materialNumber);
    }

    private void checkoutMaterial(final String materialNumber) {
        final String loanerId = StringUtils.defaultString(view.loanerIdProperty().getValue()).trim();

        // Nothing is added without a loaner id or material number, or when the same loaner and
        // material pair is already listed.
        if (StringUtils.isNotEmpty(loanerId) && StringUtils.isNotEmpty(materialNumber) && materialNotCheckedout(loanerId, materialNumber)) {

            // The return date defaults to 30 days after today, which passes the later check at
            // save time that rejects today or earlier.
            final LocalDate returnDate = CiceroDateTime.today().plusDays(30);
            final OfflineOperation op = new OfflineOperation(OfflineActionType.CHECKOUT, loanerId, materialNumber, returnDate);
            // The new row is numbered one past the current count, so three existing rows give
            // number 4.
            final CheckoutTableEntry entry = new CheckoutTableEntry(view.getCheckedoutMaterials().size() + 1, op);

            view.getCheckedoutMaterials().add(entry);
            // Only the material field is cleared; the loaner id stays, so several materials can go
            // to the same loaner.
            view.materialNumberProperty().setValue("");

        }
    }

    @Override
    public void onRemoveCheckedoutMaterials() {
        for (final CheckoutTableEntry entry : new ArrayList<>(view.getSelectedCheckedoutMaterials())) {
            view.getCheckedoutMaterials().remove(entry);
        }

        // Rows are renumbered from 1 so the numbers stay contiguous: rows 1, 2, 3 with row 2
        // removed become 1, 2.
        int entryNumber = 0;

        for (final CheckoutTableEntry entry : view.getCheckedoutMaterials()) {
            entry.setEntryNumber(++entryNumber);
        }

    }

    @Override
    public void onDiscardCheckedoutMaterials() {

        // Discarding requires the user's confirmation; answering no keeps the list.
        final boolean discard = messageService.ask(l10n("general.areyousure.caption"), l10n("general.areyousure.message"));

        if (discard) {
            cleanup();
        }

    }

    @Override
    public void onBarcodeScanned(final String materialNumber) {
        view.onCheckoutMaterial();
    }

    @Override
    public void scanStarted() {

    }

    @Override
    public RFIDScanAction materialScanned(final String id, final RFIDScanStatus status) {

        // A scanned tag id goes through the same checks as a typed number.
        checkoutMaterial(id);

        // DEACTIVATE is returned whether or not the material was added.
        return RFIDScanAction.DEACTIVATE;
    }

    private void showError(final String titleResource, final String messageResource) {
        final String caption = Translations.translate(titleResource);
        final String message = Translations.translate(messageResource);

        messageService.showErrorMessage(caption, message);

    }

    @Override
    public void onSaveCheckedoutMaterials() {

        // Null dates are checked first, so the following date comparison only sees entries that
        // have a date.
        if (isAnyReturnDateNull()) {
            messageService.showErrorMessage(l10n("offlineclient.checkout.error.caption"),
                    l10n("offlineclient.checkout.error.returnDateIsNull"));

            return;
        }

        // Return dates must lie strictly after today; a date equal to today is rejected too.
        if (isAnyReturnDateInThePastOrAtToday()) {
            messageService.showErrorMessage(l10n("offlineclient.checkout.error.caption"),
                    l10n("offlineclient.checkout.error.returnDateIsInThePast"));

            return;
        }

        final List<OfflineOperation> operations = view.getCheckedoutMaterials().stream().map(CheckoutTableEntry::getOfflineOperation)
                .collect(Collectors.toList());

        // Saving runs as a task; clearing the form waits for its success callback.
        persistOfflineOperationTask.runWith(operations);
    }

    public void onSaveSucceeded() {
        messageService.showInformalNotification(l10n("offlineclient.checkout.notification.complete"));

        // The receipt is built before cleanup, while the list and loaner id still hold the saved
        // data.
        if (view.printReceiptProperty().get()) {
            printReceipt();
        }

        cleanup();
    }

    private void printReceipt() {
        final String loanerID = view.loanerIdProperty().getValue();
        final Collection<OfflineOperation> operations = view.getCheckedoutMaterials().stream().map(CheckoutTableEntry::getOfflineOperation)
                .collect(Collectors.toList());

        // The receipt names the login branch, the loaner and every listed operation, and it is
        // printed with the offline checkout receipt template.
        final OfflineCheckoutReceiptPrintModel printModel = new OfflineCheckoutReceiptPrintModel(loginBranchManager.getLoginBranchName(),
                loanerID, operations);

        final ReceiptPrintJobConfiguration<OfflineCheckoutReceiptPrintModel> configuration = new ReceiptPrintJobConfiguration<>(printModel,
                ConfigurationConstants.templatePrintOfflineCheckoutReceipt);

        printTask.runWith(configuration);
    }

    private boolean materialNotCheckedout(final String loanerId, final String materialNumber) {
        // A row matches only when both the loaner id and the material number are equal.
        final boolean exists = view.getCheckedoutMaterials().stream()
                .anyMatch(e -> e.getOfflineOperation().getLoanerId().equals(loanerId) && e.getOfflineOperation().getMaterialNumber().equals(materialNumber));

        return !exists;
    }

    private void cleanup() {
        // Clears the list, loaner id and form, then stops any current RFID scanner so no further
        // tags are added.
        view.getCheckedoutMaterials().clear();
        view.loanerIdProperty().setValue("");
        view.resetForm();

        stopRFIDScanner();
    }

    private void stopRFIDScanner() {
        // Does nothing when no scanner is current.
        rfidScannerRepository.getCurrentScanner().ifPresent(RFIDScanner::stop);
    }

    private boolean isAnyReturnDateInThePastOrAtToday() {
        return view.getCheckedoutMaterials().stream()
                .anyMatch(e -> !e.getReturnDate().isAfter(CiceroDateTime.today()) && e.getReturnDate() != null);
    }

    private boolean isAnyReturnDateNull() {
        return view.getCheckedoutMaterials().stream().anyMatch(entry -> entry.getReturnDate() == null);

    }

    private String l10n(final String key) {
        return Translations.translate(key);
    }
}
