/*
 * Controller for the home screen of the self-service client, forwarding button presses to the
 * injected home presenter as navigation requests tagged as button presses. On initialize it
 * registers itself with that presenter as the view and adjusts the shared template for this
 * screen. The status button is shown only when the presenter does not report offline mode. Events
 * handed to fireEvent are fired on the template root, so they travel up through the enclosing
 * scene graph and window, where handlers registered higher up can receive them.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.controller;

import com.lorrovik.dl.client.administrationclient.selfserviceclient.component.SelfServiceTemplate;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.NavigationType;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.homepage.AbstractHomePresenter;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.presenter.homepage.HomeActions;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.StringProperty;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;

public class HomeController implements Initializable, AbstractHomePresenter.View {

    @Inject
    private HomeActions presenter;
    @FXML
    private Label optionalHomePageText;
    @FXML
    private SelfServiceTemplate root;
    @FXML
    private Button statusButton;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        presenter.initialize(this);
        // The template's home button is disabled here because this controller is the home view
        // itself.
        root.getHomeButton().setDisable(true);
        hideStatusButtonWhenOfflineMode();
    }

    private void hideStatusButtonWhenOfflineMode() {
        // Clearing both visible and managed hides the button and also removes it from layout, so
        // it leaves no empty slot.
        statusButton.visibleProperty().setValue(!presenter.isOffline());
        statusButton.managedProperty().setValue(!presenter.isOffline());
    }

    @FXML
    private void onGoToCheckout() {
        presenter.navigateToCheckout(NavigationType.BUTTON_PRESSED);
    }

    @FXML
    private void onGoToCheckin() {
        presenter.navigateToCheckin(NavigationType.BUTTON_PRESSED);
    }

    @FXML
    private void onGoToStatus() {
        presenter.navigateToStatus(NavigationType.BUTTON_PRESSED);
    }

    @Override
    public void fireEvent(Event event) {
        // Firing on the root lets the event pass through every parent up to the scene and stage,
        // where the stage-level handlers in the self-service view controller can pick it up.
        root.fireEvent(event);
    }

    public HomeActions getPresenter() {
        return presenter;
    }

    @Override
    public StringProperty getOptionalHomePageText() {
        return optionalHomePageText.textProperty();
    }
}
