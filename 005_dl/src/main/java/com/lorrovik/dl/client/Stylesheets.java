/*
 * Hands out SceneBuilder instances that either wrap a root in a plain Scene or also apply the
 * Caspian theme and three classpath stylesheets.
 */
package com.lorrovik.dl.client;

import javafx.application.Application;
import javafx.scene.Parent;
import javafx.scene.Scene;

public class Stylesheets {

    private Stylesheets(){

    }


    public static SceneBuilder noStyleSceneBuilder() {
        return Scene::new;
    }

    public static SceneBuilder styledSceneBuilder() {
        return Stylesheets::createStyledScene;
    }
    private static Scene createStyledScene(Parent root) {
        Scene scene = new Scene(root);
        // This sets the theme for the whole application, so scenes built without styling are also
        // affected.
        Application.setUserAgentStylesheet(Application.STYLESHEET_CASPIAN);
        // Order matters: later sheets win over earlier rules of equal specificity, so overrides
        // are added last.
        scene.getStylesheets().add("com/lorrovik/dl/client/administrationclient/stylesheets/defines.css");
        scene.getStylesheets().add("com/lorrovik/dl/client/administrationclient/stylesheets/style.css");
        scene.getStylesheets().add("com/lorrovik/dl/client/administrationclient/stylesheets/overrides.css");
        return scene;
    }
}
