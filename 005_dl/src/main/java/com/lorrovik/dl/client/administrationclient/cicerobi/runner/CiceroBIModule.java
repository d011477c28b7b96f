/*
 * Supplies the injected view tree loaded from the CiceroBI FXML resource as this
 * application-scoped component's root node.
 */
package com.lorrovik.dl.client.administrationclient.cicerobi.runner;

import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.FbsView;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import javafx.scene.Parent;

@ApplicationScoped
public class CiceroBIModule implements FbsComponent<Parent> {

    @Inject
    @FbsView(value = "/fxml/cicerobi/CiceroBI.fxml")
    private Parent root;

    public Parent getRoot() {
        return this.root;
    }
}
