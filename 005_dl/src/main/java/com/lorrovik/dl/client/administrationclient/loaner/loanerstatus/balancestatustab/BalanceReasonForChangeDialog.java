/*
 * Modal dialog that asks for a reason before a balance is changed and reports whether the user
 * confirmed. initialize must run first: it builds the stage once from the FXML root and binds the
 * validator to the reason field. Each call to show clears the balance's reason, picks a label or a
 * text area for the message, wires a fresh mapper from the text area to the balance, and blocks
 * until the dialog closes. Yes sets the result to true and detaches the mapper, while No and the
 * window's close request both cancel the mapper and leave the result false.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab;

import com.lorrovik.dl.balancebll.api.Balance;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.client.javafx.utils.DialogUtils;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.stage.Stage;

/**
 * Dialog to ask for a reason of change.
 */
@ApplicationScoped
@LoadFxml("/fxml/loaner/loanerstatus/balancestatustab/BalanceReasonForChangeDialog.fxml")
public class BalanceReasonForChangeDialog implements Initializable, FbsComponent<ContentColumnTemplate> {

    @FXML
    private ContentColumnTemplate root;
    @FXML
    private LabelControlLabel messageLabel;
    @FXML
    private LabelControlTextArea messageTextArea;
    @FXML
    private LabelControlTextArea reasonForChangeTextArea;
    @FXML
    private Button yesButton;

    /**
     * The dialog stage is owned by this scene's window, and it is centred on that window each time
     * it opens.
     */
    @Inject
    private Scene ownerScene;

    private Stage stage;
    /**
     * Result of the current show; reset on every shown event so an earlier confirmation never
     * carries over.
     */
    private boolean proceed;
    /**
     * One validator for the life of this application-scoped instance, bound once in initialize;
     * every mapper created in show reuses it.
     */
    private ValidationBinder<Balance> validator = new BeanValidator<>(Balance.class);
    private Mapper<Balance> mapper;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        stage = new DialogBuilder().component(root).build();
        stage.initOwner(ownerScene.getWindow());
        // Runs after the window is shown, when its size is known, so centring on the owner works.
        stage.setOnShown(event -> {
            DialogUtils.centerToOwner(stage);

            proceed = false;
            reasonForChangeTextArea.requestFocus();
        });
        // Closing from the window frame goes through cancel, so it returns false just like the No
        // button.
        stage.setOnCloseRequest(event -> cancel());

        yesButton.setDefaultButton(true);

        validator.bind(
                Handlers.defaultErrorHandler(reasonForChangeTextArea.getControl()),
                Balance::getReasonForChange
        );
    }

    /**
     * Shows a modal dialog asking for a reason of change. Message can be more or less long text. If this text contains
     * newline symbols, it is shown in a multi-row text area.
     *
     * @param balance the balance which will be modified
     * @param caption dialog caption
     * @param message important message with explanation
     * @return false only if clicked No or in other way illegally closed.
     */
    public boolean show(Balance balance, String caption, String message) {
        // Clears any reason left from an earlier change before the text area is mapped onto this
        // balance.
        balance.setReasonForChange(null);
        stage.setTitle(caption);
        if (message.contains("\n")) {
            messageTextArea.setText(message);
            messageTextArea.setVisible(true);
            messageLabel.setVisible(false);
        } else {
            messageLabel.setText(message);
            messageLabel.setVisible(true);
            messageTextArea.setVisible(false);
        }


        initMapper(balance);
        // Blocks until onYes, onNo or a close request ends the dialog; proceed then holds the
        // user's choice.
        stage.showAndWait();

        return proceed;
    }

    private void initMapper(Balance balance) {
        mapper = new Mapper<>(balance);
        mapper.change(
                reasonForChangeTextArea.textProperty(),
                balance::setReasonForChange,
                balance::getReasonForChange);
        mapper.setValidator(validator);

        // Yes is enabled only while the validator reports the reason valid; each show rebinds it
        // to the same validator.
        yesButton.disableProperty().bind(validator.isValidProperty().not());
    }

    @Override
    public ContentColumnTemplate getRoot() {
        return root;
    }

    @FXML
    private void onYes() {
        proceed = true;
        // stage.close does not fire the close-request handler, so cancel is not run here and
        // proceed stays true.
        mapper.detachAllChangeListeners();
        stage.close();
    }

    @FXML
    private void onNo() {
        // cancel is called directly because the close below does not trigger the close-request
        // handler.
        cancel();
        stage.close();
    }

    private void cancel() {
        proceed = false;
        mapper.cancel();
    }
}
