// Stand-in for the embedded browser library (JxBrowser), which no registry serves. It hands on to JavaFX's own
// WebView (javafx-web): pages load, show and run their scripts there; only the members the code calls exist.
package com.teamdev.jxbrowser.browser;

import com.teamdev.jxbrowser.browser.callback.InjectJsCallback;
import com.teamdev.jxbrowser.browser.internal.rpc.BrowserClosed;
import com.teamdev.jxbrowser.engine.Engine;
import com.teamdev.jxbrowser.event.Observers;
import com.teamdev.jxbrowser.event.Subscription;
import com.teamdev.jxbrowser.frame.Frame;
import com.teamdev.jxbrowser.navigation.Navigation;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import javafx.concurrent.Worker;
import javafx.scene.web.WebView;

/**
 * One browser of an engine: a JavaFX WebView, so it is created on the FX thread. Each page that has
 * loaded is handed to the InjectJsCallback before the navigation's events fire.
 */
public final class Browser {
    private final Engine engine;
    private final WebView webView = new WebView();
    private final Map<Class<?>, Object> callbacks = new HashMap<>();
    private final Navigation navigation;
    private final Observers observers = new Observers();
    private boolean closed;

    public Browser(Engine engine) {
        this.engine = engine;
        // registered before the navigation's own listener, so the page's window gets its members first
        webView.getEngine().getLoadWorker().stateProperty().addListener((observable, old, state) -> {
            InjectJsCallback callback = (InjectJsCallback) callbacks.get(InjectJsCallback.class);
            // This fires only once the page has loaded and its own scripts have run, unlike
            // JxBrowser, which calls InjectJsCallback before any script of the page runs.
            if (state == Worker.State.SUCCEEDED && callback != null) {
                Frame frame = new Frame(webView.getEngine());
                callback.on(() -> frame);
            }
        });
        navigation = new Navigation(this);
    }

    public Engine engine() {
        return engine;
    }

    public Navigation navigation() {
        return navigation;
    }

    /** The WebView this browser hands on to (shown by BrowserView, loaded by Navigation). */
    public WebView webView() {
        return webView;
    }

    /** The WebView's current location; about:blank before any page. */
    public String url() {
        String location = webView.getEngine().getLocation();
        return location == null || location.isEmpty() ? "about:blank" : location;
    }

    /** The main frame of the loaded page, once a document is loaded. */
    public Optional<Frame> mainFrame() {
        return webView.getEngine().getDocument() == null ? Optional.empty() : Optional.of(new Frame(webView.getEngine()));
    }

    public <C> void set(Class<C> callbackClass, C callback) {
        callbacks.put(callbackClass, callback);
    }

    public <E> Subscription on(Class<E> eventClass, Consumer<E> observer) {
        return observers.on(eventClass, observer);
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        if (!closed) {
            closed = true;
            observers.fire(new BrowserClosed(this));
        }
    }
}
