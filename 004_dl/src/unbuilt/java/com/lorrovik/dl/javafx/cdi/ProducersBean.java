package com.lorrovik.dl.javafx.cdi;

import javafx.application.Application;
import javafx.scene.Scene;

import javax.enterprise.inject.Produces;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * This bean may be used to produce instances created from
 * javafx-instances like parameters and the scene.
 */
@Named()
@Singleton
public class ProducersBean {

    /**
     * Produced as null until putParameters runs in FbsApplication.init.
     */
    @SuppressWarnings("WeakerAccess")
    @Produces
    private Application.Parameters parameters;

    /**
     * Produced as null until FbsApplication.start calls putScene.
     */
    @SuppressWarnings("WeakerAccess")
    @Produces
    private Scene scene;

    public void putParameters(final Application.Parameters parameters) {
        this.parameters = parameters;
    }

    public void putScene(final Scene scene) {
        this.scene = scene;
    }
}
