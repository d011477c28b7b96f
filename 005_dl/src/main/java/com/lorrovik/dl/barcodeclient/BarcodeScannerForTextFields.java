/*
 * Checks or watches JavaFX text fields and, when their text parses as a barcode, replaces the
 * whole text with the extracted number. A flag read once from persistent client state after
 * injection selects the parsing mode passed to BarcodeHelper. Replacement is queued through
 * FxUtils.runLater, so the boolean results report that a barcode was detected, not that the
 * replacement has happened. The optional callback then receives the field's text after the change.
 */
package com.lorrovik.dl.barcodeclient;

import com.lorrovik.dl.barcode.BarcodeHelper;
import com.lorrovik.dl.barcode.BarcodeInfo;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.ui.utils.FxUtils;

import jakarta.annotation.PostConstruct;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.util.function.Consumer;

import javafx.scene.control.TextField;

@ApplicationScoped
public class BarcodeScannerForTextFields {

    /**
     * Cached in init, so later changes in persistent client state do not reach this bean.
     */
    private boolean prefixLlEnabled;
    @Inject
    private PersistentClientState persistentClientState;

    @PostConstruct
    public void init() {
        prefixLlEnabled = persistentClientState.getPrefixLlEnabled();
    }

    public boolean getTwoFiveConfigurationValue() {
        return prefixLlEnabled;
    }

    public BarcodeInfo extractBarcodeInfo(String text) {
        return BarcodeHelper.extractBarcodeInfo(text, getTwoFiveConfigurationValue());
    }

    public boolean replaceTextIfBarcode(TextField control, Runnable runAfterTextIsReplaced) {
        // Adapts the Runnable to a Consumer that ignores the text; a null Runnable stays null, so
        // no callback runs.
        Consumer<String> stringConsumer = runAfterTextIsReplaced == null ? null : s -> runAfterTextIsReplaced.run();

        return replaceTextIfBarcode(control, getTwoFiveConfigurationValue(), stringConsumer);
    }

    public boolean replaceTextIfBarcode(TextField control, boolean appendLlPrefixToBarcodeInfo, Consumer<String> consumeAfterTextIsReplaced) {
        BarcodeInfo barcodeInfo = BarcodeHelper.extractBarcodeInfo(control.getText(), appendLlPrefixToBarcodeInfo);

        if (barcodeInfo.isBarcode()) {
            FxUtils.runLater(() -> {
                // The text is read again inside the deferred task, so the replacement covers
                // whatever the field holds when the task runs.
                control.replaceText(0, control.getText().length(), barcodeInfo.getExtractedNumber());
                if (consumeAfterTextIsReplaced != null) {
                    consumeAfterTextIsReplaced.accept(control.textProperty().getValue());
                }
            });
            return true;
        } else {
            return false;
        }
    }

    public void addBarcodeReplaceListenerOnTextField(TextField control) {
        // The cast selects the Runnable overload, because a bare null would match both the
        // Runnable and Consumer overloads.
        addBarcodeReplaceListenerOnTextField(control, (Runnable) null);
    }

    public void addBarcodeReplaceListenerOnTextField(TextField control, Runnable runAfterTextIsReplaced) {
        Consumer<String> stringConsumer = runAfterTextIsReplaced == null ? null : s -> runAfterTextIsReplaced.run();
        addBarcodeReplaceListenerOnTextField(control, stringConsumer);
    }

    public void addBarcodeReplaceListenerOnTextField(TextField control, Consumer<String> consumeAfterTextIsReplaced) {
        // Every text change reparses the field, including the change made by the replacement
        // itself.
        control.textProperty().addListener((observable, oldValue, newValue) -> {
            replaceTextIfBarcode(control, getTwoFiveConfigurationValue(), consumeAfterTextIsReplaced);
        });
    }

    public boolean replaceTextIfBarcode(TextField control) {
        // The cast picks the Runnable overload over the boolean and Consumer one.
        return replaceTextIfBarcode(control, (Runnable) null);
    }
}
