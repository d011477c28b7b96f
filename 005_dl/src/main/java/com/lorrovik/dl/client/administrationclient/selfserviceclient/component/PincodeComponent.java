/*
 * Pin-entry keypad whose layout comes from an FXML file, with this object as both root and
 * controller. It builds the code in the embedded PincodeField and hands it to a caller-supplied
 * callback. Number buttons append their label text up to ten characters, delete removes the last
 * character, and enter passes the current code to onPincodeEnter. Callers report the
 * authentication result by setting pincodeErrorProperty. A listener turns each status into the
 * invalid style plus a translated message, or clears both for VALID.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.component;

import com.lorrovik.dl.javafx.CiceroFXMLLoader;
import com.lorrovik.dl.loanerregistry.domain.LoanerAuthenticateStatus;
import com.lorrovik.dl.translation.client.Translations;

import java.io.IOException;
import java.util.function.Function;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

import org.apache.commons.lang3.StringUtils;

public class PincodeComponent extends VBox {

    /**
     * CSS style class put on the pin field for every failing status and taken off again when the
     * status returns to VALID.
     */
    public static final String PINCODE_INVALID_STYLE = "pincode-invalid";
    /**
     * Upper bound on the code length in characters; pincodeNumberButtonPressed drops presses
     * beyond it.
     */
    public static final int MAX_PINCODE_NUMBERS = 10;

    @FXML
    private Label wrongPinLabel;
    @FXML
    private PincodeField pincodeField;
    @FXML
    private Button deleteButton;
    @FXML
    private Button enterButton;

    /**
     * Starts at VALID, so the first failing status a caller sets is a change and reaches the
     * listener below.
     */
    private ObjectProperty<LoanerAuthenticateStatus> pincodeError = new SimpleObjectProperty<>(LoanerAuthenticateStatus.VALID);
    /**
     * Called with the current code when enter is pressed; with Void as the result type the
     * callback can only return null.
     */
    Function<String, Void> onPincodeEnter;

    public PincodeComponent() {
        FXMLLoader fxmlLoader = new CiceroFXMLLoader();
        fxmlLoader.setLocation(getClass().getResource("/fxml/selfserviceclient/component/PincodeComponent.fxml"));
        fxmlLoader.setRoot(this);
        fxmlLoader.setController(this);
        try {
            fxmlLoader.load();
        } catch (IOException exception) {
            throw new RuntimeException(exception);
        }
        // Registered only after load, because the @FXML fields are null until then. Setting the
        // same status again fires nothing, since the property notifies only when its value
        // changes. INVALID, a blocked identifier and multiple loaners all show the same wrong-pin
        // message.
        pincodeError.addListener(o -> {
            switch (pincodeError.get()) {
                case VALID:
                    pincodeField.getStyleClass().remove(PINCODE_INVALID_STYLE);
                    wrongPinLabel.setVisible(false);
                    break;
                case INVALID:
                case INVALID_IDENTIFER_BLOCKED:
                case INVALID_MULTIPLE_LOANERS:
                    showWrongPincodeLabel();
                    wrongPinLabel.setText(Translations.translate("ssc.checkout.wrong.pin.message"));
                    break;
                case INVALID_LOCKED_OUT_ON_NEXT_ATTEMPT:
                    showWrongPincodeLabel();
                    wrongPinLabel.setText(Translations.translate("ssc.checkout.about.to.be.lockedOut.pin.message"));
                    break;
                case LOANER_LOCKED_OUT:
                    showWrongPincodeLabel();
                    wrongPinLabel.setText(Translations.translate("ssc.checkout.lockedOut.pin.message"));
                    break;
                default:
                    break;
            }
        });
    }

    @FXML
    void pincodeNumberButtonPressed(ActionEvent event) {
        // The appended character is the pressed button's own text, so a keypad button labelled 7
        // adds "7" to the code.
        Button buttonPressed = (Button) event.getSource();
        // With nine characters, one more press gives ten; every later press is ignored until a
        // character is deleted.
        if (pincodeField.getPincode().length() < MAX_PINCODE_NUMBERS) {
            pincodeField.setPincode(pincodeField.getPincode() + buttonPressed.getText());
        }
    }

    @FXML
    void onDeleteAction() {
        // chop drops the final character, so "123" becomes "12", and an empty code stays empty.
        pincodeField.setPincode(StringUtils.chop(pincodeField.getPincode()));
    }

    @FXML
    void onEnterPincodeAction() {
        onPincodeEnter.apply(pincodeField.getPincode());
    }

    public Function<String, Void> getOnPincodeEnter() {
        return onPincodeEnter;
    }

    public void setOnPincodeEnter(Function<String, Void> onPincodeEnter) {
        this.onPincodeEnter = onPincodeEnter;
    }

    public StringProperty pincodeProperty() {
        return pincodeField.pincodeProperty();
    }

    public ObjectProperty<LoanerAuthenticateStatus> pincodeErrorProperty() {
        return pincodeError;
    }

    private void showWrongPincodeLabel() {
        // The check keeps at most one copy of the class, because the VALID branch removes only one
        // occurrence.
        if (!pincodeField.getStyleClass().contains(PINCODE_INVALID_STYLE)) {
            pincodeField.getStyleClass().add(PINCODE_INVALID_STYLE);
        }
        wrongPinLabel.setVisible(true);
    }
}
