// Stand-in for the embedded browser library (JxBrowser), which no registry serves. It hands on to JavaFX's own
// WebView (javafx-web): pages load, show and run their scripts there; only the members the code calls exist.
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
