/*
 * Checks whether a scanned loaner barcode is a known identifier in the current user's agency. It
 * also keeps the barcode and a caller-supplied feedback cell, so callers can read both back after
 * execution.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.task;

import com.lorrovik.dl.client.administrationclient.selfserviceclient.component.FeedbackMessageCellData;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.SelfServiceClientExternalFacade;
import com.lorrovik.dl.client.loginmanager.LoginManager;

import jakarta.enterprise.inject.Typed;
import jakarta.inject.Inject;

@Typed(VerifyLoanerBarcodeTask.class)
public class VerifyLoanerBarcodeTask extends SelfServiceTask<Boolean, String> {

    @Inject
    private SelfServiceClientExternalFacade selfServiceClientExternalFacade;

    @Inject
    private LoginManager loginManager;
    /**
     * Only the caller sets this, never the task itself, so it stays null until
     * setFeedbackMessageCellData is called.
     */
    private FeedbackMessageCellData feedbackMessageCellData;
    private String barcode;

    @Override
    public Boolean onExecuteWith(String barcode) {
        // Stores the barcode before the remote call, so getBarcode reports it even when the call
        // fails.
        this.barcode = barcode;
        return selfServiceClientExternalFacade.loanerIdentifierExists(loginManager.getCurrentUser().getAgencyId(), barcode);
    }

    public FeedbackMessageCellData getFeedbackMessageCellData() {
        return feedbackMessageCellData;
    }

    public void setFeedbackMessageCellData(FeedbackMessageCellData feedbackMessageCellData) {
        this.feedbackMessageCellData = feedbackMessageCellData;
    }

    public String getBarcode() {
        return barcode;
    }
}
