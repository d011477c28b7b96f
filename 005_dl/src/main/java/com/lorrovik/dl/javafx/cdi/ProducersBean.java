/*
 * Exposes the application parameters and the main scene as injectable producer fields; the put
 * methods must store them before injection, and until then the fields are null.
 */
package com.lorrovik.dl.javafx.cdi;

import jakarta.enterprise.inject.Produces;
import jakarta.inject.Named;
import jakarta.inject.Singleton;

import javafx.application.Application;
import javafx.scene.Scene;

@Named
@Singleton
public class ProducersBean {

    @Produces
    private Application.Parameters parameters;

    @Produces
    private Scene scene;


    public void putParameters(Application.Parameters parameters) {
        this.parameters = parameters;
    }


    public void putScene(Scene scene) {
        this.scene = scene;
    }
}
