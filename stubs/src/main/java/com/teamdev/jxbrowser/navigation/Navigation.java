// Stand-in for the embedded browser library (JxBrowser), which no registry serves. It renders no pages and runs
// no scripts: it only keeps the state the login code sets and reads, so that code compiles and runs.
package com.teamdev.jxbrowser.navigation;

import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.event.Observers;
import com.teamdev.jxbrowser.event.Subscription;
import com.teamdev.jxbrowser.navigation.callback.StartNavigationCallback;
import com.teamdev.jxbrowser.navigation.event.LoadFinished;
import com.teamdev.jxbrowser.navigation.event.NavigationFinished;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Navigation of one browser. loadUrl asks the StartNavigationCallback first; a started navigation
 * moves the browser to the URL and reports it finished. No page is fetched, so no redirect is seen.
 */
public final class Navigation {
    private final Browser browser;
    private final Observers observers = new Observers();
    private final Map<Class<?>, Object> callbacks = new HashMap<>();

    public Navigation(Browser browser) {
        this.browser = browser;
    }

    public void loadUrl(String url) {
        if (browser.isClosed()) {
            throw new IllegalStateException("The browser is closed");
        }
        StartNavigationCallback callback = (StartNavigationCallback) callbacks.get(StartNavigationCallback.class);
        if (callback != null && !callback.on(() -> url).isStart()) {
            return;
        }
        browser.url(url);
        observers.fire(new NavigationFinished(url));
        observers.fire(new LoadFinished());
    }

    public <C> void set(Class<C> callbackClass, C callback) {
        callbacks.put(callbackClass, callback);
    }

    public <E> Subscription on(Class<E> eventClass, Consumer<E> observer) {
        return observers.on(eventClass, observer);
    }
}
