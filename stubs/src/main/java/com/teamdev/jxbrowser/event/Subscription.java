// Stand-in for the embedded browser library (JxBrowser), which no registry serves. It hands on to JavaFX's own
// WebView (javafx-web): pages load, show and run their scripts there; only the members the code calls exist.
package com.teamdev.jxbrowser.event;

/** A registered event listener; unsubscribing removes it. */
public final class Subscription {
    private final Runnable remover;
    private boolean unsubscribed;

    Subscription(Runnable remover) {
        this.remover = remover;
    }

    public boolean isUnsubscribed() {
        return unsubscribed;
    }

    public void unsubscribe() {
        if (!unsubscribed) {
            unsubscribed = true;
            remover.run();
        }
    }
}
