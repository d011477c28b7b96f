// Stand-in for the embedded browser library (JxBrowser), which no registry serves. It renders no pages and runs
// no scripts: it only keeps the state the login code sets and reads, so that code compiles and runs.
package com.teamdev.jxbrowser.view.javafx;

import com.teamdev.jxbrowser.browser.Browser;

import javafx.scene.layout.Region;

/** The JavaFX node that shows a browser; this stand-in draws nothing in it. */
public final class BrowserView extends Region {
    private final Browser browser;

    private BrowserView(Browser browser) {
        this.browser = browser;
    }

    public static BrowserView newInstance(Browser browser) {
        return new BrowserView(browser);
    }

    public Browser getBrowser() {
        return browser;
    }
}
