/*
 * Application-scoped component whose root node is injected from the material acquisition FXML view
 * and returned unchanged by getRoot, so every user of this component gets the same node.
 */
package com.lorrovik.dl.client.administrationclient.materialacquisition;

import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.FbsView;

import javafx.scene.Parent;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

@ApplicationScoped
public class MaterialAcquisitionModule implements FbsComponent<Parent> {
    @Inject
    @FbsView("/fxml/materialacquisition/MaterialAcquisitionView.fxml")
    private Parent root;

    @Override
    public Parent getRoot() {
        return root;
    }
}
