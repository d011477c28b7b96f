/*
 * Application-scoped component that exposes the desk view injected from DeskView.fxml as its root
 * node, returned as-is by getRoot.
 */
package com.lorrovik.dl.client.administrationclient.desk.runner;

import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.FbsView;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import javafx.scene.Parent;

@ApplicationScoped
public class DeskModule implements FbsComponent<Parent> {

    @Inject
    @FbsView("/fxml/desk/DeskView.fxml")
    private Parent root;

    @Override
    public Parent getRoot() {
        return root;
    }
}
