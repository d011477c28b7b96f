/*
 * Builds the full-screen self-service window around an FXML stack pane and implements the
 * presenter's view, switching which of its two templates is shown. Stage-level handlers route
 * navigation, print-and-clear and key events to the presenter, while touch and mouse activity on
 * the root restarts the presenter's interaction timer. An idle timer, armed once through
 * addKeyFrameToTimer and restarted with playFromStart, calls presenter.reset when it expires.
 * showView blocks in showAndWait until the stage closes, and going home also logs out through the
 * operations controller.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.controller;

import com.lorrovik.dl.client.administrationclient.selfserviceclient.component.SelfServiceTemplate;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.controller.operationCommon.OperationCommonView;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.controller.operationCommon.OperationCommonViewController;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.event.PrintAndClearOperationsEvent;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.event.SelfServiceNavigationEvent;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.BarcodePresenter;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.SelfServiceClientPresenter;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.homepage.HomeActions;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.utils.FxUtils;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.function.Function;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.application.Application;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.WindowEvent;
import javafx.util.Duration;

@LoadFxml("/fxml/selfserviceclient/SelfServiceView.fxml")
public class SelfServiceViewController implements Initializable, FbsComponent<StackPane>,
        SelfServiceClientPresenter.View {

    @FXML
    private StackPane root;
    @FXML
    private SelfServiceTemplate homeView;
    @FXML
    private HomeController homeViewController;
    @FXML
    private SelfServiceTemplate operationsCommonView;
    @FXML
    private OperationCommonViewController operationsCommonViewController;
    @Inject
    private SelfServiceClientPresenter presenter;
    private Stage stage;
    /**
     * Holds at most one key frame, added by addKeyFrameToTimer; it stays empty until that method
     * is called.
     */
    private Timeline goHomeTimer = new Timeline();

    @Override
    public void initialize(URL url, ResourceBundle resourceBundle) {
        // The stage must exist before addEventHandlers runs, because every handler in that method
        // except the root ones is attached to it.
        stage = new DialogBuilder()
                .component(root)
                .sceneBuilder(SelfServiceViewController::createStyledScene)
                .canCancel(false)
                .build();
        stage.initStyle(StageStyle.UNDECORATED);
        stage.initModality(Modality.APPLICATION_MODAL);
        stage.setFullScreen(true);
        // NO_MATCH means no key combination can leave full screen, so only code can end it.
        stage.setFullScreenExitKeyCombination(KeyCombination.NO_MATCH);
        stage.setTitle(Translations.translate("selfserviceclient.window.title", new Object[0]));
        VBox.setVgrow(root, Priority.ALWAYS);
        presenter.initialize(this);
        addEventHandlers();
    }

    private void addEventHandlers() {
        // Because events fired on any node pass through its window, these handlers catch
        // navigation events raised anywhere in the scene, such as through
        // HomeController.fireEvent.
        stage.addEventHandler(SelfServiceNavigationEvent.NAVIGATE_HOME, event -> presenter.handleNavigationHome(event));
        stage.addEventHandler(SelfServiceNavigationEvent.NAVIGATE_TO_CHECKIN, event -> presenter.handleNavigationCheckin(event));
        stage.addEventHandler(SelfServiceNavigationEvent.NAVIGATE_TO_CHECKOUT, event -> presenter.handleNavigationCheckout(event));
        stage.addEventHandler(SelfServiceNavigationEvent.NAVIGATE_TO_STATUS, event -> presenter.handleNavigationStatus(event));
        stage.addEventHandler(SelfServiceNavigationEvent.NAVIGATE_TO_LOGIN, event -> presenter.handleNavigationLogin(event));
        stage.addEventHandler(SelfServiceNavigationEvent.NAVIGATE_TO_CHECKOUT_AND_AUTHENTICATE, event -> presenter.handleNavigationLoginAndAuthenticate(event));
        stage.addEventHandler(PrintAndClearOperationsEvent.PRINT_AND_CLEAR_CHECKIN_OPERATIONS, event -> presenter.handlePrintAndClearCheckinOperations(event));
        stage.addEventHandler(PrintAndClearOperationsEvent.PRINT_AND_CLEAR_CHECKOUT_OPERATIONS, event -> presenter.handlePrintAndClearCheckoutOperations(event));
        stage.addEventHandler(KeyEvent.KEY_TYPED, event -> presenter.handleKeyTyped(event));
        stage.addEventHandler(KeyEvent.KEY_PRESSED, event -> presenter.handleKeyPressed(event));
        // Touch and mouse activity on the root restarts the idle countdown; the setOn methods
        // replace any earlier single handler of the same kind on root.
        root.setOnTouchPressed(event -> {
            presenter.interactionTimerRestart();
        });
        root.setOnMouseMoved(event -> {
            presenter.interactionTimerRestart();
        });
        root.setOnMouseClicked(event -> {
            presenter.interactionTimerRestart();
        });
        root.setOnTouchMoved(event -> {
            presenter.interactionTimerRestart();
        });
    }


    @Override
    public StackPane getRoot() {
        return root;
    }

    @Override
    public void navigateHome() {
        setViewVisible(homeView);
        // Leaving for home also logs out through the operations controller.
        operationsCommonViewController.logoutKeycloak(Function::identity);
    }

    @Override
    public void handleNavigateOperationsCommonView(BarcodePresenter<OperationCommonView> operationsPresenter) {
        // The single operations controller is shared, so each new operations presenter is
        // initialized with the same instance after its view is shown.
        setViewVisible(operationsCommonView);
        operationsPresenter.initialize(operationsCommonViewController);
    }

    private void setViewVisible(SelfServiceTemplate view) {
        // Children are compared by identity; every child except the given view is hidden, and a
        // view that is not a child leaves all of them hidden.
        root.getChildren().forEach(child -> {
            if (child == view) {
                FxUtils.showNode(child);
            } else {
                FxUtils.hideNode(child);
            }
        });
    }

    @Override
    public void showView() {
        // Guards against showing the stage twice; before showing, the presenter navigates home
        // with a null event, and showAndWait then blocks the caller until the stage closes.
        if (!stage.isShowing()) {
            presenter.handleNavigationHome(null);
            stage.showAndWait();
        }
    }

    @Override
    public void hideView() {
        stage.close();
    }

    @Override
    public void setBranchNameForChildren(String branchName) {
        // A null branch name throws here; the upper-cased name is shown in both templates.
        homeView.setTopLeftLabelText(branchName.toUpperCase());
        operationsCommonView.setTopLeftLabelText(branchName.toUpperCase());
    }

    @FXML
    private void onCancel() {
        hideView();
    }

    @Override
    public void setOnCloseRequest(EventHandler<WindowEvent> handler) {
        stage.setOnCloseRequest(handler);
    }

    @Override
    public Scene getScene() {
        return stage.getScene();
    }

    private static Scene createStyledScene(Parent root) {
        var scene = new Scene(root);
        // The user-agent stylesheet is set for the whole application, not just this scene.
        Application.setUserAgentStylesheet("CASPIAN");
        // Sheets are added in this order, so for equal selectors rules in later files override
        // earlier ones.
        scene.getStylesheets().add("stylesheets/defines.css");
        scene.getStylesheets().add("stylesheets/style.css");
        scene.getStylesheets().add("stylesheets/overrides.css");
        return scene;
    }

    @Override
    public HomeActions getHomePresenter() {
        return homeViewController.getPresenter();
    }

    public void startSelfServiceClient() {
        presenter.start();
    }

    @Override
    public void addKeyFrameToTimer(Integer timeout) {
        // Only the first call adds a frame; with a first timeout of 60 and a later one of 30, the
        // timer keeps firing after 60 seconds.
        if (goHomeTimer.getKeyFrames().isEmpty()) {
            goHomeTimer.getKeyFrames().add(
                    new KeyFrame(Duration.seconds(timeout), (ActionEvent event) -> {
                        // Runs once the timeline reaches the timeout after playFromStart; the
                        // presenter resets and the timer is stopped.
                        presenter.reset();
                        goHomeTimer.stop();
                    })
            );
        }
    }

    @Override
    public void playFromStart() {
        // Restarts from zero, so a countdown already running begins again with its full timeout.
        goHomeTimer.playFromStart();
    }


    @Override
    public void stop() {
        this.goHomeTimer.stop();
    }

    @Override
    public void closeLoginBrowser() {
        operationsCommonViewController.closeLoginBrowser();
    }
}
