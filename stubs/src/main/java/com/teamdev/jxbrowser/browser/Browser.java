// Stand-in for the embedded browser library (JxBrowser), which no registry serves. It renders no pages and runs
// no scripts: it only keeps the state the login code sets and reads, so that code compiles and runs.
package com.teamdev.jxbrowser.browser;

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

/** One browser of an engine. Without a renderer it never has a loaded frame. */
public final class Browser {
    private final Engine engine;
    private final Navigation navigation = new Navigation(this);
    private final Observers observers = new Observers();
    private final Map<Class<?>, Object> callbacks = new HashMap<>();
    private String url = "about:blank";
    private boolean closed;

    public Browser(Engine engine) {
        this.engine = engine;
    }

    public Engine engine() {
        return engine;
    }

    public Navigation navigation() {
        return navigation;
    }

    public String url() {
        return url;
    }

    /** Set by the navigation when a navigation finishes. */
    public void url(String url) {
        this.url = url;
    }

    /** The main frame of the loaded page: none, since this stand-in loads no pages. */
    public Optional<Frame> mainFrame() {
        return Optional.empty();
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
