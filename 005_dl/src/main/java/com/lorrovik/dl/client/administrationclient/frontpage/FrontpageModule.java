/*
 * Application-scoped CDI bean whose root is the Parent node injected from the front page FXML view
 * named in the FbsView qualifier.
 */
package com.lorrovik.dl.client.administrationclient.frontpage;

import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.FbsView;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import javafx.scene.Parent;

@ApplicationScoped
public class FrontpageModule implements FbsComponent<Parent> {

    @Inject
    @FbsView("/fxml/frontpage/FrontpageView.fxml")
    private Parent root;

    @Override
    public Parent getRoot() {
        return root;
    }
}
