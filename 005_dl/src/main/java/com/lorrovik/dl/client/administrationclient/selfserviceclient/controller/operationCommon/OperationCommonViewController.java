/*
 * Implements the self-service screen by swapping nodes inside the FXML template's main-content and
 * loaner-status areas. Most show methods clear both barcode inputs and replace the main content
 * through overrideMainContent, which also cancels any pending feedback auto-hide. Feedback and
 * status views slide in from the right edge of the scene. A seven-second timeline returns from a
 * feedback message to the view for the shared client state's current location. Clicks on the
 * loaner area and the login icon toggle between status and check-in or check-out through the same
 * shared state, and navigation is done by firing events on the template root.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.controller.operationCommon;

import com.lorrovik.dl.client.administrationclient.coverimage.CoverImage;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.component.FeedbackMessage;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.component.FeedbackMessageCellData;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.component.KeycloakLoginComponent;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.component.LoanerDetails;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.component.ScanBarcodeComponent;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.component.ScanMaterialComponent;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.component.SelfServiceTemplate;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.component.StatusComponent;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.NavigationType;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.SelfServiceClientLocation;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.event.SelfServiceNavigationEvent;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.navigation.SelfServiceClientState;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.login.SSCLoginPresenter;
import com.lorrovik.dl.client.loginmanager.LoginManager;
import com.lorrovik.dl.materialloan.domain.LoanerSummary;
import com.lorrovik.dl.materialloan.domain.MaterialLoanStatusDetails;
import com.lorrovik.dl.translation.client.Translations;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.function.Consumer;
import java.util.function.Function;

import javafx.animation.Interpolator;
import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.animation.TranslateTransition;
import javafx.beans.property.StringProperty;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.util.Duration;

public class OperationCommonViewController implements Initializable, OperationCommonView {

    /**
     * Seconds a feedback message stays visible before hideFeedBackMessage runs; each new message
     * restarts the count.
     */
    private static final int SECONDS_UNTIL_FEEDBACK_MESSAGE_DISAPPEARS = 7;

    /**
     * Length of the slide-in animation for the feedback and status views.
     */
    private static final int CYCLE_MILLIS = 600;

    private final Duration cycleDuration = new Duration(CYCLE_MILLIS);

    @Inject
    private ScanMaterialComponent scanMaterialComponent;

    @Inject
    private ScanBarcodeComponent scanLoanerComponent;

    @Inject
    private LoanerDetails loanerDetails;

    @Inject
    private SelfServiceClientState sscState;

    @Inject
    private FeedbackMessage feedbackMessage;

    @Inject
    private KeycloakLoginComponent keycloakLoginComponent;

    @Inject
    private StatusComponent statusComponent;

    @Inject
    private LoginManager loginManager;

    @Inject
    private SSCLoginPresenter sscLoginPresenter;

    @FXML
    private SelfServiceTemplate root;

    /**
     * Single-keyframe timer, started by the three feedback show methods and stopped by every
     * main-content swap.
     */
    private Timeline feedbackMessageDissapearTimer = new Timeline();

    /**
     * Built only once root has a scene, so the feedback and status show methods need the template
     * attached to a scene first, otherwise these fields are still null.
     */
    private TranslateTransition showFeedbackMessageTransition;

    private TranslateTransition showStatusPageTransition;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Both slide transitions are rebuilt each time the template's scene property changes.
        root.sceneProperty().addListener(onSceneChange -> {
            createShowFeedbackMessageTransition();
            createShowStatusTransition();
        });

        // When the keyframe is reached the message is hidden; the view that hideFeedBackMessage
        // switches to also stops this timer through overrideMainContent.
        feedbackMessageDissapearTimer.getKeyFrames().add(new KeyFrame(Duration.seconds(SECONDS_UNTIL_FEEDBACK_MESSAGE_DISAPPEARS),
                event -> {
                    hideFeedBackMessage();
                    feedbackMessageDissapearTimer.stop();
                }));

        // Click listeners are attached only here, so the offline check in addListeners uses the
        // login state at initialization.
        addListeners();
    }

    @Override
    public void updateLoanerInfo(LoanerSummary loanerSummary) {
        // A full summary goes in the large status container and shows the logged-in image, unlike
        // the user-name overload below.
        loanerDetails.setLoanerSummary(loanerSummary);
        root.useLargeLoanerStatusContainer();
        overrideLoanerStatusContent(loanerDetails);
        root.setLoggedInImage();
    }

    @Override
    public void updateLoanerInfo(String uniLoginUserName) {
        // Only the name is shown, in the small container and with the logged-out image.
        final Label loanerLabel;
        loanerLabel = new Label(uniLoginUserName);
        loanerLabel.getStyleClass().add("loaner-details-label");
        root.useSmallLoanerStatusContainer();
        overrideLoanerStatusContent(loanerLabel);
        root.setLoggedOutImage();
    }

    @Override
    public void updateLoggedInImage(boolean isLoggedIn) {
        if (isLoggedIn) {
            root.setLoggedInImage();
        } else {
            root.setLoggedOutImage();
        }
    }

    @Override
    public void showScanMaterialView() {
        // Both barcode fields are emptied before the swap so that old input does not appear in the
        // new view; the material view hides the blue central pane.
        clearBarcode();
        overrideMainContent(scanMaterialComponent, false, Pos.TOP_CENTER);
    }

    @Override
    public void showScanLoanerView() {
        scanLoanerComponent.showScanLoaner();
        clearBarcode();
        overrideMainContent(scanLoanerComponent, true, Pos.CENTER);
    }
    
    @Override
    public void showScanLoanerViewByUNILoginUsername() {
    	scanLoanerComponent.showScanLoanerByUNILoginUsername();
    	clearBarcode();
    	overrideMainContent(scanLoanerComponent, true, Pos.CENTER);	
    }

    @Override
    public void showScannedIncorrectLoaner() {
        // Unlike the other scan views, this one leaves the barcode fields as they are.
        scanLoanerComponent.showScannedWrongLoaner();
        overrideMainContent(scanLoanerComponent, true, Pos.CENTER);
    }

    @Override
    public void showKeycloakView(String selfServiceAuthUrl) {
        keycloakLoginComponent.loadView(selfServiceAuthUrl);
        overrideMainContent(keycloakLoginComponent, true, Pos.CENTER);
    }

    @Override
    public void removeKeycloakView() {
        // Removes only the login component, leaving any other main-content node in place.
        root.getMainContent().remove(keycloakLoginComponent);
    }

    @Override
    public void setOnKeycloackLoginVerificationHandler(Consumer<String> onKeycloakLoginVerification) {
        keycloakLoginComponent.setKeycloakLoginVerificationHandler(onKeycloakLoginVerification);
    }

    @Override
    public void setOnBarcodeScannedHandler(Consumer<String> onBarcodeScannedHandler) {
        keycloakLoginComponent.setBarcodeScannedHandler(onBarcodeScannedHandler);
    }

    @Override
    public boolean isLoginViewVisible() {
        return keycloakLoginComponent.getVisibility();
    }

    @Override
    public void setLoginViewVisible(boolean isVisible) {
        keycloakLoginComponent.setKeycloakLoginVisible(isVisible);
    }

    @Override
    public void closeLoginBrowser() {
        keycloakLoginComponent.closeLoginBrowser();
    }

    @Override
    public void logoutKeycloak(Runnable finishTime) {
        // The id token is reset only after the component reports that logout has finished, and
        // finishTime runs after that.
        keycloakLoginComponent.logout(() -> {
            loginManager.resetIdToken();
            finishTime.run();
        });
    }

    @Override
    public void setOnBarcodeEntered(Function<String, Void> barcodeEnteredHandler) {
        // The same handler is given to both scan inputs, so both report to one callback.
        scanLoanerComponent.setBarcodeEnterHandler(barcodeEnteredHandler);
        scanMaterialComponent.setOnBarcodeEntered(barcodeEnteredHandler);
    }

    @Override
    public void addFeedBackMessage(FeedbackMessageCellData feedbackMessage) {
        // Adds to the list inside the material scan view; unlike the show methods below, it
        // neither swaps the main content nor starts the timer.
        clearBarcode();
        scanMaterialComponent.addFeedbackMessage(feedbackMessage);
    }

    @Override
    public void resetFeedBackMessagesList() {
        scanMaterialComponent.resetFeedbackMessageList();
    }

    @Override
    public void showErrorFeedbackMessage(String headerText) {
        clearBarcode();
        // Order matters: this swap stops the timer, so the timer is restarted afterwards, and the
        // message is reset there before its text is set on the next line.
        addFeedBackMessageToMainView();
        feedbackMessage.showErrorMessage(headerText);
        showFeedbackMessageTransition.playFromStart();
        feedbackMessageDissapearTimer.playFromStart();
    }

    @Override
    public void showOKSentToPrint(String headerText) {
        clearBarcode();
        addFeedBackMessageToMainView();
        feedbackMessage.showOkPrintMessage(headerText);
        showFeedbackMessageTransition.playFromStart();
        feedbackMessageDissapearTimer.playFromStart();
    }

    @Override
    public void showInfoFeedBackMessage(String headerText) {
        clearBarcode();
        addFeedBackMessageToMainView();
        feedbackMessage.showInfoMessage(headerText);
        showFeedbackMessageTransition.playFromStart();
        feedbackMessageDissapearTimer.playFromStart();
    }

    @Override
    public void hideFeedBackMessage() {
        // Chooses where to go when a message times out: check-in and check-out return to the
        // material scan view, status slides the status view back in, and any other location fires
        // a home navigation tagged as a timeout redirect.
        switch (sscState.getCurrentLocation()) {
        case CHECKOUT:
        case CHECKIN:
            showScanMaterialView();
            break;
        case STATUS:
            showLoanerStatusView();
            break;
        default:
            fireEvent(new SelfServiceNavigationEvent(SelfServiceNavigationEvent.NAVIGATE_HOME,
                    NavigationType.TIMEOUT_REDIRECT));
            break;
        }
    }

    @Override
    public void fireEvent(Event event) {
        root.fireEvent(event);
    }

    @Override
    public void showPrintStatusButton() {
        root.getPrintButton().setVisible(true);
    }

    @Override
    public void hidePrintStatusButton () {
        root.getPrintButton().setVisible(false);
    }

    @Override
    public void setOnPrintAction(EventHandler<ActionEvent> printAction) {
        root.setOnPrintAction(printAction);
    }

    @Override
    public void updateStatusMaterials(List<MaterialLoanStatusDetails> materialList) {
        statusComponent.addMaterialsList(materialList);
    }

    @Override
    public void showDetailedLoanerStatus(Map<String, CoverImage> isbnMaterialMap) {
        // The status view is swapped in and starts sliding before the detailed content is filled.
        showLoanerStatusView();
        statusComponent.showDetailedStatus(isbnMaterialMap);
    }

    @Override
    public void showDetailedLoanerStatusWhenCoversUnavailable() {
        showLoanerStatusView();
        statusComponent.showDetailedStatusWhenAllCoversUnavailable();
    }

    @Override
    public void showLoanerStatusView() {
        clearBarcode();
        // Starting translateX at the scene width places the view just past the right edge; the
        // transition then moves it to 0 over 600 ms, e.g. from 1280 to 0 on a 1280-pixel-wide
        // scene.
        statusComponent.translateXProperty().set(root.getScene().getWidth());
        overrideMainContent(statusComponent, true, Pos.TOP_CENTER);
        showStatusPageTransition.playFromStart();
    }

    @Override
    public void setOnHomeAction(EventHandler<Event> onHomeAction) {
        // The same handler is bound to both mouse click and touch press, on both the home button
        // and the top-left label.
        root.setHomeButtonOnMouseClicked(onHomeAction);
        root.setHomeButtonOnTouchPressed(onHomeAction);
        root.setTopLeftLabelOnMouseClicked(onHomeAction);
        root.setTopLeftLabelTouchPressed(onHomeAction);
    }

    @Override
    public void setTopRightLabel(String topRigthLabelText) {
        root.setTopRightLabelText(topRigthLabelText);
    }

    @Override
    public StringProperty loanerBarcodeProperty() {
        return scanLoanerComponent.barcodeProperty();
    }

    @Override
    public StringProperty materialBarcodeProperty() {
        return scanMaterialComponent.barcodeProperty();
    }

    private void addFeedBackMessageToMainView() {
        // The previous message is cleared and the node is pushed off to the right before the
        // caller sets its text and starts the slide.
        feedbackMessage.resetMessage();
        feedbackMessage.translateXProperty().set(root.getScene().getWidth());
        overrideMainContent(feedbackMessage, false, Pos.CENTER);
    }

    /**
     * Every main-content change goes through here. The area holds just this node afterwards, and
     * any running auto-hide timer is stopped so that an old timeout cannot navigate away from the
     * new view.
     */
    private void overrideMainContent(Node node, boolean showBlueCentralPane, Pos position) {
        root.getMainContent().clear();
        root.getMainContent().add(node);
        root.setCenterBluePaneVisible(showBlueCentralPane);
        root.setMainContentAlignment(position);
        feedbackMessageDissapearTimer.stop();
    }

    private void overrideLoanerStatusContent(Node node) {
        root.getLoanerStatusContent().clear();
        root.getLoanerStatusContent().add(node);
    }

    private void createShowFeedbackMessageTransition() {
        // Only the end position is set, so each play starts from whatever translateX the caller
        // set, which is the scene width in the show methods.
        showFeedbackMessageTransition = new TranslateTransition(cycleDuration, feedbackMessage);
        showFeedbackMessageTransition.toXProperty().set(0);
        showFeedbackMessageTransition.setInterpolator(Interpolator.EASE_BOTH);
    }

    private void createShowStatusTransition() {
        showStatusPageTransition = new TranslateTransition(cycleDuration, statusComponent);
        showStatusPageTransition.toXProperty().set(0);
        showStatusPageTransition.setInterpolator(Interpolator.EASE_BOTH);
    }

    private void clearBarcode() {
        // Both fields are cleared together, whichever view is being shown.
        loanerBarcodeProperty().set("");
        materialBarcodeProperty().set("");
    }

    private void addListeners() {
        // No click handlers are installed for an offline login, so the loaner area and the icon do
        // nothing in that mode.
        if (!loginManager.isOfflineLoggedIn()) {
            loanerDetails.setOnMouseClicked(event -> handleMouseClicked());
            root.getUserLoginIcon().setOnMouseClicked(event -> handleMouseClicked());
        }
    }

    private void handleMouseClicked() {
        // The target location acts as a toggle. For example, with current location CHECKOUT and
        // target STATUS, a click stores CHECKOUT as the target and opens status. The next click
        // sees CHECKOUT, resets the target to STATUS, clears the status list and returns to
        // check-out.
        SelfServiceClientLocation targetLocation = sscState.getLoanerIconTargetLocation();
        switch (targetLocation) {
        case CHECKIN:
            sscState.setLoanerIconTargetLocation(SelfServiceClientLocation.STATUS);
            clearStatusView();
            fireEvent(new SelfServiceNavigationEvent(SelfServiceNavigationEvent.NAVIGATE_TO_CHECKIN,
                    NavigationType.BUTTON_PRESSED));
            break;
        case CHECKOUT:
            sscState.setLoanerIconTargetLocation(SelfServiceClientLocation.STATUS);
            clearStatusView();
            fireEvent(new SelfServiceNavigationEvent(SelfServiceNavigationEvent.NAVIGATE_TO_CHECKOUT,
                    NavigationType.BUTTON_PRESSED));
            break;
        case STATUS:
            // Unauthenticated users stay where they are, and the target is left unchanged.
            if (sscState.getIsAuthenticated()) {
                sscState.setLoanerIconTargetLocation(sscState.getCurrentLocation());
                fireEvent(new SelfServiceNavigationEvent(SelfServiceNavigationEvent.NAVIGATE_TO_STATUS, NavigationType.BUTTON_PRESSED));
            }
            break;
        // Any other stored target makes the click do nothing.
        default:
            break;
        }
    }

    private void clearStatusView() {
        // Emptying the list and hiding the print button before leaving status means the next
        // status visit starts without the previous materials.
        statusComponent.clearMaterialsList();
        hidePrintStatusButton();
    }

    @Override
    public void showStatusUnavailableMessage() {
        // Uses the info message path, so it gets the same slide-in and seven-second auto-hide.
        showInfoFeedBackMessage(Translations.translate("selfserviceclient.loanerstatus.unavailable.message"));
    }
}
