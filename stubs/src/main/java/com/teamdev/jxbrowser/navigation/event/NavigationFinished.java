// Stand-in for the embedded browser library (JxBrowser), which no registry serves. It hands on to JavaFX's own
// WebView (javafx-web): pages load, show and run their scripts there; only the members the code calls exist.
package com.teamdev.jxbrowser.navigation.event;

/** Fired when a navigation to a URL has finished. */
public final class NavigationFinished {
    private final String url;

    public NavigationFinished(String url) {
        this.url = url;
    }

    public String url() {
        return url;
    }
}
