/*
 * Declares what a self-service screen offers to the code that drives it. It swaps the main content
 * between the scan, login and loaner status views, shows the loaner's identity in the header, and
 * shows feedback messages. It also registers handlers for barcode entry, login verification, home
 * and print actions. Loaner and material barcode text is exposed as two string properties, so
 * callers can read, set or bind to the input fields.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.controller.operationCommon;

import com.lorrovik.dl.client.administrationclient.coverimage.CoverImage;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.component.FeedbackMessageCellData;
import com.lorrovik.dl.materialloan.domain.LoanerSummary;
import com.lorrovik.dl.materialloan.domain.MaterialLoanStatusDetails;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import javafx.beans.property.StringProperty;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

public interface OperationCommonView {

    void updateLoanerInfo(LoanerSummary loanerSummary);

    /**
     * Shows only the given user name, as opposed to the full loaner summary taken by the other
     * overload.
     */
    void updateLoanerInfo(String uniLoginUserName);

    void updateLoggedInImage(boolean isLoggedIn);

    void showScanMaterialView();

    void showScanLoanerView();
    
    void showScanLoanerViewByUNILoginUsername();

    void showScannedIncorrectLoaner();

    void setOnHomeAction(EventHandler<Event> onHomeAction);

    /**
     * In OperationCommonViewController the runnable is called once the login component reports
     * that logout has completed, after the id token has been reset.
     */
    void logoutKeycloak(Runnable finishTime);

    /**
     * In OperationCommonViewController one handler is given to both the loaner and the material
     * scan inputs, so both report to the same callback.
     */
    void setOnBarcodeEntered(Function<String, Void> onBarcodeEntered);

    StringProperty loanerBarcodeProperty();

    StringProperty materialBarcodeProperty();

    void addFeedBackMessage(FeedbackMessageCellData feedbackMessage);

    void resetFeedBackMessagesList();

    void showOKSentToPrint(String header);

    void showErrorFeedbackMessage(String header);

    void showInfoFeedBackMessage(String header);

    void showStatusUnavailableMessage();

    /**
     * Despite its name, the implementation returns the screen to the view for the current
     * location, or navigates home, rather than only hiding a message.
     */
    void hideFeedBackMessage();

    void setTopRightLabel(String nameValue);

    void fireEvent(Event event);

    void showPrintStatusButton();
    
    void hidePrintStatusButton();

    void setOnPrintAction(EventHandler<ActionEvent> value);

    void updateStatusMaterials(List<MaterialLoanStatusDetails> materialList);

    void showDetailedLoanerStatus(Map<String, CoverImage> loadCover);

    void showDetailedLoanerStatusWhenCoversUnavailable();

    void showLoanerStatusView();

    void showKeycloakView(String selfServiceAuthUrl);

    void removeKeycloakView();

    void setOnKeycloackLoginVerificationHandler(Consumer<String> onKeycloakLoginVerification);

    void setOnBarcodeScannedHandler(Consumer<String> handler);

    boolean isLoginViewVisible();

    void setLoginViewVisible(boolean isVisible);

    void closeLoginBrowser();

}
