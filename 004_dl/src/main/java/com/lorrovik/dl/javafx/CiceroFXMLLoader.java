package com.lorrovik.dl.javafx;

import com.lorrovik.dl.javafx.cdi.ControllerFactory;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.util.CDI;

import java.nio.charset.StandardCharsets;

import javafx.fxml.FXMLLoader;

/**
 * A JavaFX {@link javafx.fxml.FXMLLoader} that is preconfigured with
 * UTF-8, the translation resource bundle and, if available, a CDI controller factory.
 */
public class CiceroFXMLLoader extends FXMLLoader {

    public CiceroFXMLLoader() {
        setCharset(StandardCharsets.UTF_8);
        setResources(Translations.getResourceBundle());
        trySetControllerFactory();
    }

    /**
     * Any failure to obtain the bean, including errors thrown when no CDI container is running, is
     * swallowed so the loader still works without a controller factory and falls back to the
     * default controller creation.
     */
    private void trySetControllerFactory() {
        try {
            final ControllerFactory controllerFactory = CDI.getBean(ControllerFactory.class);
            setControllerFactory(controllerFactory::select);
        } catch (Throwable th) {
            // ignored
        }
    }
}
