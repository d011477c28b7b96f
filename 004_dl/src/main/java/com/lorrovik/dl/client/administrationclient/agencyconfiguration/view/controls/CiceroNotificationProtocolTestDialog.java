/*
 * A modal dialog that collects a subject and a message for sending a test notification to a chosen
 * loaner. initialize builds the stage once. Each show call fills in the loaner's name, clears both
 * text fields and blocks until the dialog closes. Only onSend creates the message data, so show
 * returns an empty Optional when the dialog is cancelled or closed any other way.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls;

import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.loanerregistry.api.SearchLoanerResult;
import com.lorrovik.dl.message.api.CiceroNotificationProtocolTestMessageData;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.bindings.CiceroBindings;
import com.lorrovik.dl.ui.controls.buttons.SaveButton;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;

import java.net.URL;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.stage.Stage;

import jakarta.enterprise.context.ApplicationScoped;

@ApplicationScoped
@LoadFxml("/fxml/configuration/valuecontrols/CiceroNotificationProtocolTestDialog.fxml")
public class CiceroNotificationProtocolTestDialog implements Initializable, FbsComponent<ContentColumnTemplate> {

    @FXML
    private ContentColumnTemplate root;
    @FXML
    private LabelControlLabel loaner;
    @FXML
    private LabelControlTextField subject;
    @FXML
    private LabelControlTextArea message;
    @FXML
    private SaveButton sendButton;

    /**
     * Created once in initialize and reused for every show call on this application-scoped
     * instance.
     */
    private Stage stage;

    /**
     * Saved by show so that onSend can read the loaner id later.
     */
    private SearchLoanerResult searchLoanerResult;
    private CiceroNotificationProtocolTestMessageData ciceroNotificationProtocolTestMessageData;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        stage = new DialogBuilder().component(root).build();
        stage.setTitle(
                Translations.translate("configuration.ciceroNotificationProtocol.test.dialog.title")
        );
        // Clearing the result each time the stage opens keeps an earlier send from being returned
        // after a later cancel.
        stage.setOnShown(e -> {
            ciceroNotificationProtocolTestMessageData = null;
        });

        // Send is enabled only when both subject and message hold text that is not blank.
        sendButton.disableProperty().bind(
                CiceroBindings.isBlank(subject.textProperty())
                        .or(CiceroBindings.isBlank(message.textProperty()))
        );
    }

    @Override
    public ContentColumnTemplate getRoot() {
        return root;
    }

    public Optional<CiceroNotificationProtocolTestMessageData> show(SearchLoanerResult searchLoanerResult) {
        this.searchLoanerResult = searchLoanerResult;

        loaner.setText(searchLoanerResult.getLoanerName());
        subject.setTextFieldText(null);
        message.setText(null);

        // Control returns here only after onSend, onCancel or the window itself closes the stage.
        stage.showAndWait();

        // Holds data only if onSend ran during this showing.
        return Optional.ofNullable(ciceroNotificationProtocolTestMessageData);
    }

    @FXML
    @SuppressWarnings("unused")
    private void onSend() {
        // Builds the result from the current field contents. The protocol itself is not set here.
        ciceroNotificationProtocolTestMessageData = new CiceroNotificationProtocolTestMessageData();
        ciceroNotificationProtocolTestMessageData.setLoanerId(searchLoanerResult.getLoanerId());
        ciceroNotificationProtocolTestMessageData.setSubject(subject.getTextFieldText());
        ciceroNotificationProtocolTestMessageData.setMessage(message.getText());

        stage.close();
    }

    @FXML
    @SuppressWarnings("unused")
    private void onCancel() {
        stage.close();
    }
}
