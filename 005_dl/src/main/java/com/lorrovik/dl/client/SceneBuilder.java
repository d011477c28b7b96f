package com.lorrovik.dl.client;

import javafx.scene.Parent;
import javafx.scene.Scene;

/**
 * Functional interface for scene building.
 */
public interface SceneBuilder {
    /**
     * Creates a scene object for the given root node.
     * @param root the root node for the scene.
     * @return the scene created containing the root node.
     */
    Scene createScene(Parent root);
}
