/*
 * Fills and drives the material handler dialog from a MaterialHandlerInfo: showMaterialDetails
 * stores the info and pushes its texts and flags into the view's properties, and
 * onActionButtonClicked runs the info's button action on the item number. When RFID is in use, the
 * action runs only after the RFID tag write task succeeds, through a handler registered in
 * initialize. The calls must come in that order, initialize, then showMaterialDetails, then button
 * clicks, because the later methods read the stored view and info.
 */
package com.lorrovik.dl.client.administrationclient.materialhandler;

import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanAction;
import com.lorrovik.dl.client.administrationclient.rfid.ui.RFIDHelper;
import com.lorrovik.dl.client.administrationclient.rfid.ui.WriteToRFIDTagArgs;
import com.lorrovik.dl.client.administrationclient.rfid.ui.WriteToRFIDTagTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.utils.FxUtils;

import jakarta.inject.Inject;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.StringProperty;

public class MaterialHandlerDialogPresenter {

    @Inject
    @WriteToRFIDTagTask.WriteToRFIDTagTaskAnnotation
    private WriteToRFIDTagTask writeToRFIDTask;

    @Inject
    private RFIDHelper rfidHelper;

    @Inject
    private MessageService messageService;

    private View view;

    private MaterialHandlerInfo materialHandlerInfo;

    public interface View {
        void closeDialog();
        BooleanProperty labelControlMaterialNumberTextFieldVisibleProperty();
        StringProperty labelControlLabelMaterialNumberStringProperty();
        StringProperty labelControlMaterialNumberTextFieldStringProperty();
        StringProperty labelControlLabelTitleStringProperty();
        StringProperty labelControlLabelAuthorStringProperty();
        StringProperty labelControlLabelEditionStringProperty();
        StringProperty labelControlLabelPlacementStringProperty();
        StringProperty labelControlLabelReceivedMaterialsLabelStringProperty();
        StringProperty labelControlLabelReceivedMaterialsStringProperty();
        StringProperty labelControlHeadlineExplantionStringProperty();
        StringProperty actionButtonStringProperty();
        StringProperty dialogTitleProperty();
        void actionButtonRequestFocus();
    }

    public void initialize(View view) {
        this.view = view;
        // The handler reads the materialHandlerInfo field when the write completes, so it acts on
        // whichever info was shown last, not the one present at registration.
        writeToRFIDTask.onSucceeded(foo -> materialHandlerInfo.getButtonAction().accept(materialHandlerInfo.getItemNumber()));
    }

    public void stopRFIDScanner() {
        rfidHelper.stopScanner();
    }

    public void showMaterialDetails(MaterialHandlerInfo materialHandlerInfo) {
        this.materialHandlerInfo = materialHandlerInfo;
        setupHeadlineExplanation();

        // The input field is cleared each time, so a number typed for a previous material is not
        // reused.
        view.labelControlMaterialNumberTextFieldStringProperty().setValue(null);
        view.dialogTitleProperty().setValue(materialHandlerInfo.getDialogTitle());
        view.labelControlMaterialNumberTextFieldVisibleProperty().setValue(materialHandlerInfo.allowInputItemNumber());
        view.labelControlLabelMaterialNumberStringProperty().setValue(materialHandlerInfo.getItemNumber());
        view.labelControlLabelTitleStringProperty().setValue(materialHandlerInfo.getTitle());
        view.labelControlLabelAuthorStringProperty().setValue(materialHandlerInfo.getAuthor());
        view.labelControlLabelEditionStringProperty().setValue(materialHandlerInfo.getPeriodicalName());
        view.labelControlLabelPlacementStringProperty().setValue(materialHandlerInfo.getBranchName());
        view.labelControlLabelReceivedMaterialsLabelStringProperty().setValue(materialHandlerInfo.getProgressLabel());
        view.labelControlLabelReceivedMaterialsStringProperty().setValue(materialHandlerInfo.getProgressString());
        view.actionButtonStringProperty().setValue(materialHandlerInfo.getActionButtonText());
        // Focus goes to the action button only when no number can be typed; the request is queued
        // rather than run at once because the controller shows the stage after this method
        // returns.
        if (!materialHandlerInfo.allowInputItemNumber()) {
            FxUtils.runLater(() -> view.actionButtonRequestFocus());
        }
    }

    private void setupHeadlineExplanation() {
        // Three headlines: typed input with RFID names the tag count and button text, typed input
        // alone names only the button text, and the remaining case is the RFID headline with the
        // tag count.
        if (materialHandlerInfo.allowInputItemNumber() && materialHandlerInfo.useRFID()) {
            view.labelControlHeadlineExplantionStringProperty().setValue(Translations.translate("materialhandler.dialog.scanrfidheadline", materialHandlerInfo.getNumberOfRFIDTags(), materialHandlerInfo.getActionButtonText()));
        } else if (materialHandlerInfo.allowInputItemNumber()) {
            view.labelControlHeadlineExplantionStringProperty().setValue(Translations.translate("materialhandler.dialog.scanheadline", materialHandlerInfo.getActionButtonText()));
        } else {
            view.labelControlHeadlineExplantionStringProperty().setValue(Translations.translate("materialhandler.dialog.rfidheadline", materialHandlerInfo.getNumberOfRFIDTags(), materialHandlerInfo.getActionButtonText()));
        }
    }

    public void onActionButtonClicked() {
        // A typed number replaces the info's item number only while the input field is visible;
        // otherwise the preset number is kept.
        if (view.labelControlMaterialNumberTextFieldVisibleProperty().getValue()) {
            materialHandlerInfo.setItemNumber(view.labelControlMaterialNumberTextFieldStringProperty().getValue());
        }

        if (materialHandlerInfo.useRFID()) {
            // With RFID, the button action is not run here; the scan operation starts the tag
            // write with the item number, tag count and ACTIVATE, and the success handler from
            // initialize runs the action afterwards.
            rfidHelper.performScanOperation(scanner -> writeToRFIDTask.runWith(new WriteToRFIDTagArgs(materialHandlerInfo.getItemNumber(), materialHandlerInfo.getNumberOfRFIDTags(), RFIDScanAction.ACTIVATE)));
        } else {
            materialHandlerInfo.getButtonAction().accept(materialHandlerInfo.getItemNumber());
        }
    }
}
