// Stand-in for the embedded browser library (JxBrowser), which no registry serves. It hands on to JavaFX's own
// WebView (javafx-web): pages load, show and run their scripts there; only the members the code calls exist.
package com.teamdev.jxbrowser.navigation;

import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.event.Observers;
import com.teamdev.jxbrowser.event.Subscription;
import com.teamdev.jxbrowser.navigation.callback.StartNavigationCallback;
import com.teamdev.jxbrowser.navigation.event.LoadFinished;
import com.teamdev.jxbrowser.navigation.event.NavigationFinished;
import com.teamdev.jxbrowser.navigation.event.NavigationRedirected;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import javafx.concurrent.Worker;
import javafx.scene.web.WebEngine;

/**
 * Navigation of one browser through its WebView's engine. loadUrl asks the StartNavigationCallback
 * first. A location that moves while a page loads (a server redirect) is reported as redirected; a
 * page that has loaded or failed to load is reported finished, and a loaded one also as load finished.
 */
public final class Navigation {
    private final Browser browser;
    private final Observers observers = new Observers();
    private final Map<Class<?>, Object> callbacks = new HashMap<>();

    public Navigation(Browser browser) {
        this.browser = browser;
        WebEngine web = browser.webView().getEngine();
        web.locationProperty().addListener((observable, old, location) -> {
            if (location == null || location.isEmpty()) {
                return;
            }
            // a new navigation (loadUrl, a form sent) moves the location before its load runs; a
            // move while the load runs is the server's redirect
            if (web.getLoadWorker().getState() == Worker.State.RUNNING) {
                observers.fire(new NavigationRedirected(location));
            }
        });
        web.getLoadWorker().stateProperty().addListener((observable, old, state) -> {
            if (state == Worker.State.SUCCEEDED || state == Worker.State.FAILED) {
                observers.fire(new NavigationFinished(web.getLocation()));
            }
            if (state == Worker.State.SUCCEEDED) {
                observers.fire(new LoadFinished());
            }
        });
    }

    public void loadUrl(String url) {
        if (browser.isClosed()) {
            throw new IllegalStateException("The browser is closed");
        }
        // Only loadUrl asks the callback; links followed and forms sent in the page load without
        // it, unlike JxBrowser, which asks for every navigation.
        StartNavigationCallback callback = (StartNavigationCallback) callbacks.get(StartNavigationCallback.class);
        if (callback != null && !callback.on(() -> url).isStart()) {
            return;
        }
        browser.webView().getEngine().load(url);
    }

    public <C> void set(Class<C> callbackClass, C callback) {
        callbacks.put(callbackClass, callback);
    }

    public <E> Subscription on(Class<E> eventClass, Consumer<E> observer) {
        return observers.on(eventClass, observer);
    }
}
