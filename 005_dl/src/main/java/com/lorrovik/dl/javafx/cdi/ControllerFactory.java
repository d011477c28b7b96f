package com.lorrovik.dl.javafx.cdi;

import com.lorrovik.dl.utils.InstanceManuallyManaged;

import jakarta.enterprise.inject.Instance;
import jakarta.inject.Inject;
import jakarta.inject.Singleton;

/**
 * Passes the creation of FXML controllers to the CDI container,
 * so that the controllers are provided as CDI beans.
 */

@Singleton
public class ControllerFactory {

    /**
     * Each select creates a bean through this Instance, and the Instance is never destroyed here.
     */
    @Inject
    @InstanceManuallyManaged(reason = "Used whenever FXML requires to inject a Controller. Since this (so far) happens once per application life-time, this injection-point can be considered non-leaking.")
    private Instance<Object> instance;


    /**
     * Returns a CDI-managed instance of the requested controller class, so it gets injection and
     * interceptors.
     */
    public Object select(Class<?> param) {
        return instance.select(param).get();
    }
}
