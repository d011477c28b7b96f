/*
 * Contract behind the static lifecycle facade: register context roots, push active roots, attach
 * or remove per-node visibility and focus callbacks, and run code once a node has a scene.
 */
package com.lorrovik.dl.application.lifecycle;

import javafx.scene.Node;
import javafx.scene.Parent;

/**
 * ApplicationLifecycleManager delegate
 */
public interface ApplicationLifeCycleManagerDelegate {

    void register(final Parent context);

    /**
     * The returned handler undoes this activation when executed.
     */
    InvalidateHandler setActive(Parent active);

    void setOnViewVisible(final Node node, final ViewVisibleListener viewVisibleListener);

    void cleanCurrentViewVisibleListener(Node node);

    void cleanCurrentViewFocusListener(final Node node);

    boolean hasViewVisibleListener(Node node);

    void setOnViewFocus(final Node node, final ViewFocusListener viewFocusListener);

    void setOnFirstShow(final Node node, final Runnable onFirstShow);

    boolean isNodeVisibleOnScene(final Node node);

}
