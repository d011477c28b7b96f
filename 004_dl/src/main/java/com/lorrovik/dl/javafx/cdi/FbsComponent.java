package com.lorrovik.dl.javafx.cdi;

import javafx.scene.Parent;

/**
 * Interface for view components that provide a root-component.
 *
 * @param <T> the type of the root component.
 */
public interface FbsComponent<T extends Parent> {

    /**
     * May return null until the view is loaded; LoadFxmlInterceptor relies on that to load lazily.
     */
    T getRoot();
}
