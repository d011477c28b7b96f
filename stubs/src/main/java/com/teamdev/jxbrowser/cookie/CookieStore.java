// Stand-in for the embedded browser library (JxBrowser), which no registry serves. Pages load and show in JavaFX's
// own WebView (see Browser); the engine's cookie store here is kept in memory, apart from the WebView's cookies.
package com.teamdev.jxbrowser.cookie;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** The cookies of an engine, kept in memory. */
public final class CookieStore {
    private final List<Cookie> cookies = new ArrayList<>();

    /** Stores a cookie for a URL; a cookie with the same name, domain and path is replaced. */
    public synchronized boolean put(String url, Cookie cookie) {
        URI uri = URI.create(url);
        String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
        Cookie stored = cookie.forUrl(uri.getHost(), path);
        cookies.removeIf(c -> c.name().equals(stored.name()) && Objects.equals(c.domain(), stored.domain())
            && c.path().equals(stored.path()));
        return cookies.add(stored);
    }

    public synchronized List<Cookie> cookies() {
        return List.copyOf(cookies);
    }

    /** Removes every cookie and gives how many there were. */
    public synchronized int deleteAll() {
        int count = cookies.size();
        cookies.clear();
        return count;
    }
}
