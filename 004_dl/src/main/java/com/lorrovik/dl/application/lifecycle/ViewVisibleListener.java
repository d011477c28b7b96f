/*
 * Callback for a node becoming shown or hidden in a scene; implementing onHide is optional.
 */
package com.lorrovik.dl.application.lifecycle;

public interface ViewVisibleListener {

    void onVisible();

    default void onHide() {
        // up to implementers
    }

}
