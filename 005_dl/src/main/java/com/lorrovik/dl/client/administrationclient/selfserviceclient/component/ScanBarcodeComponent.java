/*
 * Scan prompt panel, loaded from FXML, for the current scanning step. Each show method sets the
 * instruction text and image for a step, and all but the wrong-loaner one hide the error label.
 * The text field is bound one way to barcodeProperty, so it mirrors whatever callers put into that
 * property. Pressing enter passes that value to the handler given through setBarcodeEnterHandler.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.component;

import com.lorrovik.dl.javafx.CiceroFXMLLoader;
import com.lorrovik.dl.translation.client.Translations;

import java.io.IOException;
import java.util.function.Function;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;

public class ScanBarcodeComponent extends VBox {

    @FXML
    private Label scanInfoLabel;
    @FXML
    private Label scanErrorLabel;
    @FXML
    private ImageView scanImage;
    @FXML
    private TextField barcodeTextField;
    @FXML
    private Button enterButton;
    /**
     * Starts empty, so the enter button begins disabled through the binding in the constructor.
     */
    private StringProperty barcodeProperty = new SimpleStringProperty("");

    private Function<String, Void> barcodeEnterHandler;

    public ScanBarcodeComponent() {
        FXMLLoader fxmlLoader = new CiceroFXMLLoader();
        fxmlLoader.setLocation(getClass().getResource("/fxml/selfserviceclient/component/ScanBarcodeComponent.fxml"));
        fxmlLoader.setRoot(this);
        fxmlLoader.setController(this);
        try {
            fxmlLoader.load();
        } catch (IOException exception) {
            throw new RuntimeException(exception);
        }

        // One-way binding: the field only shows the property's value, and the property is where a
        // barcode enters the component.
        barcodeTextField.textProperty().bind(barcodeProperty);
        // Enter stays disabled while the text is empty, so the handler is never triggered with an
        // empty barcode from the button.
        enterButton.disableProperty().bind(barcodeTextField.textProperty().isEmpty());
    }

    public void showScanLoaner() {
        hideErrorLabel();
        scanInfoLabel.setText(Translations.translate("self.service.client.scan.loaner"));
        // The path has no scheme, so JavaFX loads the image from the classpath; every call creates
        // a new Image.
        scanImage.setImage(new Image("/stylesheets/images/scan_elev.png"));
    }

    public void showScanLoanerByUNILoginUsername() {
        hideErrorLabel();
        scanInfoLabel.setText(Translations.translate("self.service.client.scan.unilogin"));
        scanImage.setImage(new Image("/stylesheets/images/scan_elev.png"));
    }

    public void showScanMaterial() {
        hideErrorLabel();
        scanInfoLabel.setText(Translations.translate("self.service.client.scan.material"));
        scanImage.setImage(new Image("/stylesheets/images/scan_bog.png"));
    }

    /**
     * Unlike the other steps, this shows the error label and keeps the loaner prompt, with a
     * different image.
     */
    public void showScannedWrongLoaner() {
        showErrorLabel(Translations.translate("ssc.checkout.wrong.loaner.message"));
        scanInfoLabel.setText(Translations.translate("self.service.client.scan.loaner"));
        scanImage.setImage(new Image("/stylesheets/images/wrong_loan_number.png"));
    }

    public StringProperty barcodeProperty() {
        return barcodeProperty;
    }

    @FXML
    void onEnterBarcodeAction() {
        // With no handler set, pressing enter does nothing.
        if (barcodeEnterHandler != null) {
            // The property value equals the text shown in the field, through the binding.
            barcodeEnterHandler.apply(barcodeProperty().get());
        }
    }

    public void setBarcodeEnterHandler(Function<String, Void> barcodeEnterHandler) {
        this.barcodeEnterHandler = barcodeEnterHandler;
    }

    private void hideErrorLabel() {
        scanErrorLabel.setVisible(false);
    }

    private void showErrorLabel(String text) {
        scanErrorLabel.setText(text);
        scanErrorLabel.setVisible(true);
    }
}
