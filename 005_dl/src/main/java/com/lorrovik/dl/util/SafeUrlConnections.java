package com.lorrovik.dl.util;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

/**
 * Opens connections to URLs that come from outside (configuration, search results): only http and
 * https, and never to this machine or the local network, so such a URL cannot reach internal
 * services or local files. Redirects are not followed.
 */
public final class SafeUrlConnections {

    private SafeUrlConnections() {
    }

    /**
     * @throws IOException when the URL is not http(s), its host cannot be resolved, or it resolves
     *                     to a loopback, link-local, site-local, wildcard or multicast address
     */
    public static URLConnection openExternal(URL url) throws IOException {
        return openExternalAllowingHost(url, null);
    }

    /**
     * As {@link #openExternal(URL)}, except that a URL whose host is {@code trustedHost}
     * (ignoring case) is not checked for local addresses. A null trusted host allows nothing extra.
     */
    public static URLConnection openExternalAllowingHost(URL url, String trustedHost) throws IOException {
        String protocol = url.getProtocol().toLowerCase(Locale.ROOT);
        if (!protocol.equals("http") && !protocol.equals("https")) {
            throw new IOException("Only http and https URLs may be opened: " + url);
        }
        String host = url.getHost();
        if (host == null || host.isEmpty()) {
            throw new IOException("URL has no host: " + url);
        }
        if (trustedHost == null || !host.equalsIgnoreCase(trustedHost)) {
            for (InetAddress address : InetAddress.getAllByName(host)) {
                if (isLocal(address)) {
                    throw new IOException("URL points to a local address: " + url);
                }
            }
        }
        URLConnection connection = url.openConnection();
        // A redirect is not followed, as its target would bypass the check above.
        if (connection instanceof HttpURLConnection) {
            ((HttpURLConnection) connection).setInstanceFollowRedirects(false);
        }
        return connection;
    }

    private static boolean isLocal(InetAddress address) {
        return address.isLoopbackAddress() || address.isLinkLocalAddress() || address.isSiteLocalAddress()
                || address.isAnyLocalAddress() || address.isMulticastAddress();
    }
}
