/*
 * Application-scoped CDI component whose root node is injected under the FbsView qualifier naming
 * /fxml/MainWindow.fxml; getRoot hands that one instance to every caller.
 */
package com.lorrovik.dl.client.administrationclient;

import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.FbsView;

import javafx.scene.Parent;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

@ApplicationScoped
public class FbsClientModule implements FbsComponent<Parent> {
    @Inject
    @FbsView("/fxml/MainWindow.fxml")
    private Parent root;

    @Override
    public Parent getRoot() {
        return root;
    }

}
