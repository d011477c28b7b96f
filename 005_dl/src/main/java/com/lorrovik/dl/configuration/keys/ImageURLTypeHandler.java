package com.lorrovik.dl.configuration.keys;

import com.lorrovik.dl.configuration.ConfigurationException;
import com.lorrovik.dl.configuration.types.ImageURL;
import com.lorrovik.dl.util.SafeUrlConnections;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import javax.imageio.ImageIO;

/**
 * ImageURL configuration handler, validates that a URL points to an
 * image resource.
 *
 * For this it creates an input stream and reads the image spending some
 * processing resources.
 *
 */
public class ImageURLTypeHandler implements ConfigurationTypeHandler<ImageURL> {

    @Override
    public ImageURL convertToType(String string) {
        // Validation opens a network connection and decodes the whole image, so every conversion
        // costs a fetch.
        if (!isValid(string)) {
            throw new ConfigurationException("invalid image URL");
        }
        return new ImageURL(string);
    }

    @Override
    public String convertToString(ImageURL configuration) {
        // Null configuration throws NullPointerException here, not ConfigurationException.
        return configuration.getImageUrl();
    }

    @Override
    public boolean isValid(String string) {
        /* The goal of this validation is to verify that the retrieved URL
         * points to an image resource. To do so we create an input stream and read
         * the image (spending some CPU time). After checking that all worked fine we
         * close the stream.
         */
        try {
            // Registers any image reader plugins now on the classpath so ImageIO can decode
            // formats they add.
            ImageIO.scanForPlugins();

            URL url = getSecureUrlFromString(string);

            // Send a browser-like user agent with the request.
            URLConnection castedConnection = SafeUrlConnections.openExternal(url);
            // Some image hosts reject requests without a browser-like User-Agent.
            castedConnection.setRequestProperty("User-Agent", "Mozilla/5.0");

            try (InputStream inputStream = castedConnection.getInputStream()) {
                BufferedImage imageFromURL = ImageIO.read(inputStream);
                // ImageIO.read returns null when no reader understands the bytes, so non-image
                // content is invalid.
                return imageFromURL != null;
            }
        } catch (IOException exception) {
            // MalformedURLException is an IOException, so bad or plain-http URLs also end up here
            // as false.
            return false;
        }
    }


    /*
     * Try to parse the url for checking that it has a valid protocol,
     * plain http is rejected in favour of https.
     */
    private URL getSecureUrlFromString(String string) throws MalformedURLException {
        URL url = new URL(string);
        String protocol = url.getProtocol().toLowerCase();
        // Rejects "http" but lets "https" and non-http schemes such as "ftp" or "file" through.
        if ((protocol.contains("http") && !protocol.contains("https"))) {
            throw new MalformedURLException();
        }

        return url;
    }

}
