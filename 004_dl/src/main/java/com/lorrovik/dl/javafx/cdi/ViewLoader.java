/*
 * Loads an FXML resource into an already built controller: the resource is read as text, its
 * fx:controller attribute is removed, and the result is loaded through CiceroFXMLLoader with the
 * controller set, since FXMLLoader rejects a file that names a controller when one is already set.
 */
package com.lorrovik.dl.javafx.cdi;

import com.lorrovik.dl.javafx.CiceroFXMLLoader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import javafx.fxml.FXMLLoader;

public final class ViewLoader {

    private ViewLoader() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T loadViewIntoController(final Object controller, final String fxmlResource) {
        final FXMLLoader loader = new CiceroFXMLLoader();

        try {
            // The location only resolves relative references inside the FXML; the content itself
            // comes from the stream passed to load.
            loader.setLocation(controller.getClass().getResource(fxmlResource));

            loader.setController(controller);

            return (T) loader.load(getAsInputStream(controller, fxmlResource));
        } catch (IOException e) {
            throw new RuntimeException("Failed to load " + fxmlResource, e);
        }
    }

    // Strips fx:controller so that the given controller instance is used instead.
    private static InputStream getAsInputStream(final Object controller, final String fxmlResource) {
        final String next = new Scanner(controller.getClass().getResourceAsStream(fxmlResource),
                StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        final String replace = next.replaceAll("fx:controller=\".*?\"", "");
        return new ByteArrayInputStream(replace.getBytes(StandardCharsets.UTF_8));
    }
}
