/*
 * Exposes the material acquisition screen as an application-scoped component; its root node is
 * injected from the named FXML file, and getRoot returns it unchanged.
 */
package com.lorrovik.dl.client.administrationclient.materialacquisition;

import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.FbsView;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import javafx.scene.Parent;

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
