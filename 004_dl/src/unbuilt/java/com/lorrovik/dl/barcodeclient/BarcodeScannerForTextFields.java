package com.lorrovik.dl.barcodeclient;

import com.lorrovik.dl.barcode.BarcodeHelper;
import com.lorrovik.dl.barcode.BarcodeInfo;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.ui.utils.FxUtils;

import java.util.function.Consumer;

import javafx.scene.control.TextField;

import javax.annotation.PostConstruct;
import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

/**
 * Application-scoped, so every text field in the client shares the one prefix setting that init()
 * reads.
 */
@ApplicationScoped
public class BarcodeScannerForTextFields {

    private boolean prefixLlEnabled;

    @Inject
    private PersistentClientState persistentClientState;

    @PostConstruct
    public void init() {
        // The setting is read only once, after injection; later changes to the persistent state
        // are not seen until a new instance is made.
        prefixLlEnabled = persistentClientState.getPrefixLlEnabled();
    }

    public boolean getTwoFiveConfigurationValue() {
        return prefixLlEnabled;
    }

    public BarcodeInfo extractBarcodeInfo(String text) {
        return BarcodeHelper.extractBarcodeInfo(text, getTwoFiveConfigurationValue());
    }

    /**
     * @return true if the text of the text field was a barcode which can be put into it to replace it's text.
     */
    public boolean replaceTextIfBarcode(TextField control, Runnable runAfterTextIsReplaced) {
        Consumer<String>stringConsumer=runAfterTextIsReplaced==null?null:(s)->{runAfterTextIsReplaced.run();};
        return replaceTextIfBarcode(control, getTwoFiveConfigurationValue(),stringConsumer);
    }

    public boolean replaceTextIfBarcode(TextField control, boolean appendLlPrefixToBarcodeInfo, Consumer<String> consumeAfterTextIsReplaced) {
        BarcodeInfo barcodeInfo = BarcodeHelper.extractBarcodeInfo(control.getText(), appendLlPrefixToBarcodeInfo);

        if (barcodeInfo.isBarcode()) {
            // The replacement is deferred to the FX thread instead of running inside the text
            // listener. Editing the text while the listener is still being notified would fire
            // listeners again in the middle of the change. Because it is deferred, the method
            // returns true before the text has changed.
            FxUtils.runLater(() -> {
                control.replaceText(0, control.getText().length(), barcodeInfo.getExtractedNumber());
                if (consumeAfterTextIsReplaced != null) {
                    // The consumer receives the text as it reads after the replacement, not the
                    // raw scanned text.
                    consumeAfterTextIsReplaced.accept(control.textProperty().getValue());
                }
            });

            return true;
        } else {
            return false;
        }
    }

    /**
     * Adds listener that replaces the text if it is barcode, so that the only
     * thing left from the barcode is the barcode
     */
    public void addBarcodeReplaceListenerOnTextField(TextField control) {
        // The cast picks the Runnable overload, since a bare null would be ambiguous with the
        // Consumer one.
        addBarcodeReplaceListenerOnTextField(control, (Runnable) null);
    }

    /**
     * Adds listener that replaces the text if it is barcode, so that the only
     * thing left from the barcode is the barcode <br>
     * and runs afterwards the runAfterTextIsReplaced
     */
    public void addBarcodeReplaceListenerOnTextField(TextField control, Runnable runAfterTextIsReplaced) {
        addBarcodeReplaceListenerOnTextField(control, runAfterTextIsReplaced == null ? null : (m) -> {
            runAfterTextIsReplaced.run();
        });
    }

    /**
     * Adds listener that replaces the text if it is barcode, so that the only
     * thing left from the barcode is the barcode <br>
     * and passes the current value of the text field after the replacement to consumeAfterTextIsReplaced
     */
    public void addBarcodeReplaceListenerOnTextField(TextField control, Consumer<String> consumeAfterTextIsReplaced) {
        // The listener runs on every text change, including the one made by the replacement
        // itself. That second pass only stops when the extracted number is no longer recognised as
        // a barcode.
        control.textProperty().addListener((observable, oldValue, newValue) -> {
            replaceTextIfBarcode(control, getTwoFiveConfigurationValue(), consumeAfterTextIsReplaced);
        });
    }

    /**
     * @return true if the text of the text field was a barcode which can be put into it to replace it's text.
     */
    public boolean replaceTextIfBarcode(TextField control) {
        return replaceTextIfBarcode(control, (Runnable) null);
    }
}
