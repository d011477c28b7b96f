/*
 * Bridge object that a page in a JxBrowser browser can call from JavaScript through the
 * @JsAccessible method. A barcode equal to one of the BarcodeActions codes goes to the consumer
 * supplied by barcodeScannedHandler. Any other barcode, when loginType is "no-pincode", submits
 * the page's login form as it stands. All of this is deferred through FxUtils.runLater.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.component;

import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.BarcodeActions;
import com.lorrovik.dl.ui.utils.FxUtils;
import com.lorrovik.dl.util.LOG;
import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.dom.FormElement;
import com.teamdev.jxbrowser.frame.Frame;
import com.teamdev.jxbrowser.js.JsAccessible;
import com.teamdev.jxbrowser.js.JsObject;

import java.util.Arrays;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.slf4j.Logger;

public class ScannerBridge {

    /**
     * A supplier of the consumer, read only when a scan is handled, so each scan uses whichever
     * consumer it returns at that moment.
     */
    private final Supplier<Consumer<String>> barcodeScannedHandler;
    private final Browser browser;
    private final String loginType;
    private static final Logger logger = LOG.get();

    public ScannerBridge(Supplier<Consumer<String>> barcodeScannedHandler, Browser browser, String loginType) {
        this.barcodeScannedHandler = barcodeScannedHandler;
        this.browser = browser;
        this.loginType = loginType;
    }

    @JsAccessible
    public void handleKeycloakBarcodeScanned(String barcode) {
        FxUtils.runLater(() -> {
            // Exact, case-sensitive comparison against the code of every BarcodeActions value.
            final boolean anyBarcodeActionMatched = Arrays.stream(BarcodeActions.values())
                    .anyMatch(b -> b.getBarcode().equals(barcode));
            if (anyBarcodeActionMatched) {
                barcodeScannedHandler.get().accept(barcode);
            } else if(loginType.equals("no-pincode")) {
                final Optional<Frame> frame = browser.mainFrame();
                // Without a main frame, nothing is submitted.
                if (frame.isPresent()) {
                    final JsObject document = (JsObject) frame.get().executeJavaScript("document");
                    final FormElement loginForm = (FormElement) document.call("getElementById", "kc-form-login");
                    logger.info("Login with barcode scanner submitted from login page");
                    loginForm.submit();
                }
            }
        });
    }
}
