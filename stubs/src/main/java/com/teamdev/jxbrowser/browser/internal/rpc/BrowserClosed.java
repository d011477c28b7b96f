// Stand-in for the embedded browser library (JxBrowser), which no registry serves. It hands on to JavaFX's own
// WebView (javafx-web): pages load, show and run their scripts there; only the members the code calls exist.
package com.teamdev.jxbrowser.browser.internal.rpc;

import com.teamdev.jxbrowser.browser.Browser;

/** Fired when a browser has been closed. */
public final class BrowserClosed {
    private final Browser browser;

    public BrowserClosed(Browser browser) {
        this.browser = browser;
    }

    public Browser browser() {
        return browser;
    }
}
