/*
 * Lets FXMLLoader obtain controllers from Weld: CiceroFXMLLoader passes select as its controller
 * factory, so each controller class named in FXML is created by the container with its injections.
 */
package com.lorrovik.dl.javafx.cdi;

import com.lorrovik.dl.utils.InstanceManuallyManaged;

import javax.enterprise.inject.Instance;
import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Provides access to weld-created instances for FXML and can be used as
 * {@link javafx.fxml.FXMLLoader#setControllerFactory(Callback)}.
 */
@Singleton
public class ControllerFactory {

    @Inject
    @InstanceManuallyManaged(reason = "Used whenever FXML requires to inject a Controller. " +
            "Since this (so far) happens once per application life-time, " +
            "this injection-point can be considered non-leaking.")
    private Instance<Object> instance;

    /**
     * Throws if no bean or more than one bean matches the class.
     */
    public Object select(final Class<?> param) {
        return instance.select(param).get();
    }
}
