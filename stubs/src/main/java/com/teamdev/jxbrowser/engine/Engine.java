// Stand-in for the embedded browser library (JxBrowser), which no registry serves. It hands on to JavaFX's own
// WebView (javafx-web): pages load, show and run their scripts there; only the members the code calls exist.
package com.teamdev.jxbrowser.engine;

import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.cookie.CookieStore;

import java.util.ArrayList;
import java.util.List;

/** Owns browsers and their shared cookie store; closing it closes its browsers. */
public final class Engine {
    private final EngineOptions options;
    private final CookieStore cookieStore = new CookieStore();
    private final List<Browser> browsers = new ArrayList<>();
    private boolean closed;

    private Engine(EngineOptions options) {
        this.options = options;
    }

    /**
     * Checks no license key and starts no process, unlike JxBrowser.
     */
    public static Engine newInstance(EngineOptions options) {
        return new Engine(options);
    }

    public Browser newBrowser() {
        if (closed) {
            throw new IllegalStateException("The engine is closed");
        }
        Browser browser = new Browser(this);
        browsers.add(browser);
        return browser;
    }

    public CookieStore cookieStore() {
        return cookieStore;
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        for (Browser browser : new ArrayList<>(browsers)) {
            browser.close();
        }
        browsers.clear();
    }
}
