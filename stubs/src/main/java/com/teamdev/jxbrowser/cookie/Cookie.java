// Stand-in for the embedded browser library (JxBrowser), which no registry serves. Pages load and show in JavaFX's
// own WebView (see Browser); the engine's cookie store here is kept in memory, apart from the WebView's cookies.
package com.teamdev.jxbrowser.cookie;

/** An HTTP cookie. Domain and path come from the URL it is put under in a CookieStore. */
public final class Cookie {
    private final String name;
    private final String value;
    private final String domain;
    private final String path;
    private final boolean httpOnly;

    private Cookie(String name, String value, String domain, String path, boolean httpOnly) {
        this.name = name;
        this.value = value;
        this.domain = domain;
        this.path = path;
        this.httpOnly = httpOnly;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String name() {
        return name;
    }

    public String value() {
        return value;
    }

    public String domain() {
        return domain;
    }

    public String path() {
        return path;
    }

    /** No builder member marks a cookie secure, so none is. */
    public boolean isSecure() {
        return false;
    }

    public boolean isHttpOnly() {
        return httpOnly;
    }

    Cookie forUrl(String urlDomain, String urlPath) {
        return new Cookie(name, value, urlDomain, urlPath, httpOnly);
    }

    public static final class Builder {
        private String name = "";
        private String value = "";
        private boolean httpOnly;

        private Builder() {
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder value(String value) {
            this.value = value;
            return this;
        }

        public Builder httpOnly(boolean httpOnly) {
            this.httpOnly = httpOnly;
            return this;
        }

        public Cookie build() {
            return new Cookie(name, value, null, null, httpOnly);
        }
    }
}
