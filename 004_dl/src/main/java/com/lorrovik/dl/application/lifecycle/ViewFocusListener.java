/*
 * Callback for a node gaining and losing active-context focus; onBlur defaults to doing nothing.
 */
package com.lorrovik.dl.application.lifecycle;

public interface ViewFocusListener {

    void onFocus();

    default void onBlur() {
    }

}
