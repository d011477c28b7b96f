/*
 * Offline check-in presenter: each scanned material not yet recorded this session is saved as an
 * offline CHECKIN operation through a background task. When a save succeeds, the presenter shows
 * an OK message with placeholder title and author, plays the success sound and records the
 * material number. printAndClearOperations prints a receipt listing those numbers when printing is
 * enabled and a printer is set, then resets the session. Status navigation is replaced by an
 * unavailable message.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.checkin;

import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.SoundConfig;
import com.lorrovik.dl.client.administrationclient.configuration.ReceiptPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.offlineclient.task.SSCOfflinePrintTask;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.component.FeedbackMessageCellData;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.component.FeedbackMessageType;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.controller.operationCommon.OperationCommonView;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.NavigationType;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.task.SaveOfflineOperationTask;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.offline.domain.OfflineActionType;
import com.lorrovik.dl.offline.domain.OfflineOperation;
import com.lorrovik.dl.stockmanagement.domain.CirculationBibliographicRecordData;
import com.lorrovik.dl.template.model.OfflineCheckinReceiptPrintModel;
import com.lorrovik.dl.translation.client.Translations;

import jakarta.enterprise.inject.Typed;
import jakarta.inject.Inject;

import java.util.ArrayList;
import java.util.List;

@Typed(CheckinOfflinePresenter.class)
public class CheckinOfflinePresenter extends CheckinAbstractPresenter {

    @Inject
    private SaveOfflineOperationTask storeOfflineOperationTask;
    @Inject
    private SSCOfflinePrintTask<OfflineCheckinReceiptPrintModel> printTask;
    @Inject
    private LoginBranchManager loginBranchManager;
    /**
     * Material numbers saved in the current session; filled by showOkMessage and emptied by
     * handleCleanUp.
     */
    private List<String> checkedInMaterials = new ArrayList<>();

    @Override
    public void initialize(final OperationCommonView view) {
        super.initialize(view);
        // Registered after super.initialize so the view is already bound when the callback runs.
        storeOfflineOperationTask.onSucceeded(this::showOkMessage);
    }

    private void showOkMessage(final OfflineOperation offlineOperation) {
        // Offline saves carry no bibliographic data, so translated placeholder texts stand in for
        // the title and author.
        FeedbackMessageCellData okMessage = new FeedbackMessageCellData("",
                new CirculationBibliographicRecordData(
                        Translations.translate("ssc.offline.operation.material.title"),
                        Translations.translate("ssc.offline.operation.material.author")), FeedbackMessageType.OK);

        view.addFeedBackMessage(okMessage);
        soundServiceTask.runWith(SoundConfig.SOUND_MATERIAL_CHECKIN_CHECKOUT_SUCCESSFUL);
        // The number is taken from the saved operation, and only after success, so a failed save
        // leaves the material unrecorded.
        checkedInMaterials.add(offlineOperation.getMaterialNumber());
    }

    @Override
    protected void handleScannedMaterial(final String barcode) {
        // Materials already checked in during this session are not stored again
        if (!checkedInMaterials.contains(barcode)) {
            // A duplicate scan does nothing: no message, sound or second save.
            storeOfflineOperationTask.runWith(new OfflineOperation(OfflineActionType.CHECKIN, barcode));
        }
    }

    @Override
    public void printAndClearOperations() {
        // With nothing checked in, no receipt is printed, but cleanup below still runs.
        if (!checkedInMaterials.isEmpty()) {
            if (isCheckinReceiptPrintingPossible()) {
                // The list is copied so the clear in handleCleanUp cannot empty the print model
                // after the print task has been handed it.
                OfflineCheckinReceiptPrintModel printModel = new OfflineCheckinReceiptPrintModel(loginBranchManager.getLoginBranchName(), new ArrayList<>(checkedInMaterials));
                ReceiptPrintJobConfiguration<OfflineCheckinReceiptPrintModel> configuration = new ReceiptPrintJobConfiguration<>(printModel, ConfigurationConstants.templatePrintOfflineCheckinReceipt);
                printTask.runWith(configuration);
            }
        }
        handleCleanUp();
    }

    @Override
    public void handleCleanUp() {
        // Resets the shared self-service state as well as this presenter's own list and the view's
        // messages.
        sscState.resetState();
        checkedInMaterials.clear();
        view.resetFeedBackMessagesList();
    }

    /**
     * Offline status is not offered; unlike the base version, this neither prints, clears nor
     * fires an event.
     */
    @Override
    protected void navigateToStatus(final NavigationType navigationType) {
        view.showStatusUnavailableMessage();
    }
}
