/*
 * Downloads image bytes into CoverImage objects, either from a remote URL through
 * SafeUrlConnections or, for the default, from a classpath resource read once at class
 * initialisation. Callers get the same default instance every time.
 */
package com.lorrovik.dl.client.administrationclient.coverimage;

import com.lorrovik.dl.util.SafeUrlConnections;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.io.IOUtils;

class StreamUtils {
    /**
     * If the resource is missing or unreadable, the IllegalStateException surfaces as an
     * initialisation error the first time the class is used.
     */
    private static final CoverImage DEFAULT_COVER_IMAGE = loadDefaultCoverImage();

    static CoverImage streamDefaultCoverImage() {
        return DEFAULT_COVER_IMAGE;
    }

    static CoverImage streamCoverImage(String url, String trustedHost) throws IOException {

        // new URL throws MalformedURLException, an IOException, so a bad URL also ends in the
        // caller's fallback; the stream is closed once all bytes are read.
        try (BufferedInputStream is = openBufferedStream(new URL(url), trustedHost)) {
            return new CoverImage(IOUtils.toByteArray(is));
        }
    }

    private static CoverImage loadDefaultCoverImage() {
        URL url = StreamUtils.class.getClassLoader().getResource("default_cover_image.png");
        if (url == null) {
            throw new IllegalStateException("Could not load placeholder image for unavailable covers");
        }

        try (BufferedInputStream is = new BufferedInputStream(url.openStream())) {
            return new CoverImage(IOUtils.toByteArray(is));
        } catch (IOException e) {
            throw new IllegalStateException("Could not load placeholder image for unavailable covers", e);
        }
    }

    private static BufferedInputStream openBufferedStream(URL url, String trustedHost) throws IOException {
        URLConnection urlConnection = SafeUrlConnections.openExternalAllowingHost(url, trustedHost);
        urlConnection.setRequestProperty("User-Agent", "Mozilla/5.0");
        return new BufferedInputStream(urlConnection.getInputStream());
    }

    private StreamUtils() {
    }
}
