// Stand-in for the embedded browser library (JxBrowser), which no registry serves. It renders no pages and runs
// no scripts: it only keeps the state the login code sets and reads, so that code compiles and runs.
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
