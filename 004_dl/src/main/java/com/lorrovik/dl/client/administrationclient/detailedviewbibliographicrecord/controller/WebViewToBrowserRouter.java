package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller;

import java.awt.Desktop;
import java.net.URI;

import javafx.concurrent.Worker;
import javafx.scene.web.WebView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.events.EventTarget;

/**
 * Opens the web links of content shown in a web view in the system browser, so the view keeps
 * showing its own content.
 */
final class WebViewToBrowserRouter {

    private static final Logger LOG = LoggerFactory.getLogger(WebViewToBrowserRouter.class);

    private WebViewToBrowserRouter() {
    }

    /**
     * After each load, every anchor with an http(s) address opens that address in the system
     * browser when clicked, instead of in the web view.
     */
    static void routeAnchorClick(WebView webView) {
        webView.getEngine().getLoadWorker().stateProperty().addListener((observable, oldState, newState) -> {
            // Only a finished load has anchors to hook. Loads that are running, failed or
            // cancelled are skipped, and so is a load that left no document.
            if (newState != Worker.State.SUCCEEDED || webView.getEngine().getDocument() == null) {
                return;
            }
            // Only anchors present when the load succeeds get a listener. Each new load hooks the
            // anchors of its own document.
            NodeList anchors = webView.getEngine().getDocument().getElementsByTagName("a");
            for (int i = 0; i < anchors.getLength(); i++) {
                Element anchor = (Element) anchors.item(i);
                ((EventTarget) anchor).addEventListener("click", event -> {
                    String href = anchor.getAttribute("href");
                    // Any other href, relative ones included, keeps the web view's default
                    // handling.
                    if (href != null && (href.startsWith("http://") || href.startsWith("https://"))) {
                        // Keeps the web view from following the link as well.
                        event.preventDefault();
                        openInBrowser(href.trim());
                    }
                }, false);
            }
        });
    }

    private static void openInBrowser(String address) {
        // Browsing may block, so it runs off the FX thread.
        new Thread(() -> {
            try {
                if (Desktop.isDesktopSupported()) {
                    Desktop.getDesktop().browse(new URI(address));
                } else {
                    LOG.error("Desktop is not supported, cannot open {}", address);
                }
            } catch (Exception e) {
                // A malformed address or a failing browser is only logged; the click has already
                // been kept from the view.
                LOG.error("Could not open {} in the browser", address, e);
            }
        }, "open-link").start();
    }
}
