// Stand-in for the embedded browser library (JxBrowser), which no registry serves. It renders no pages and runs
// no scripts: it only keeps the state the login code sets and reads, so that code compiles and runs.
package com.teamdev.jxbrowser.navigation.event;

/** Fired when a server redirects a navigation to another URL. */
public final class NavigationRedirected {
    private final String destinationUrl;

    public NavigationRedirected(String destinationUrl) {
        this.destinationUrl = destinationUrl;
    }

    public String destinationUrl() {
        return destinationUrl;
    }
}
