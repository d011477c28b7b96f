/*
 * Checks whether a scanned barcode identifies an existing loaner in the current user's agency and
 * returns the backend's true or false answer. The last checked barcode is kept for callers to read
 * afterwards. A feedback message cell can be attached and read back, but the task itself never
 * uses it.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.task;

import com.lorrovik.dl.client.administrationclient.selfserviceclient.component.FeedbackMessageCellData;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.SelfServiceClientExternalFacade;
import com.lorrovik.dl.client.loginmanager.LoginManager;

import javax.enterprise.inject.Typed;
import javax.inject.Inject;

@Typed(VerifyLoanerBarcodeTask.class)
public class VerifyLoanerBarcodeTask extends SelfServiceTask<Boolean, String> {

  @Inject
  private SelfServiceClientExternalFacade selfServiceClientExternalFacade;
  @Inject
  private LoginManager loginManager;
  private FeedbackMessageCellData feedbackMessageCellData;
  private String barcode;

  @Override
  public Boolean onExecuteWith(String barcode) {
    // Stored before the backend call, so getBarcode still reports this barcode when the call
    // fails.
    this.barcode = barcode;
    return selfServiceClientExternalFacade
        .loanerIdentifierExists(loginManager.getCurrentUser()
            .getAgencyId(), barcode);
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
