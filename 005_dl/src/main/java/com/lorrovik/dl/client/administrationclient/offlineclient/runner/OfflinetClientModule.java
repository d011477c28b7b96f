/*
 * Application-scoped holder for the offline client's root node, which is injected from the offline
 * client FXML view and returned unchanged.
 */
package com.lorrovik.dl.client.administrationclient.offlineclient.runner;

import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.FbsView;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import javafx.scene.Parent;

@ApplicationScoped
public class OfflinetClientModule implements FbsComponent<Parent> {

    @Inject
    @FbsView("/fxml/offlineclient/OfflineClient.fxml")
    private Parent root;

    public Parent getRoot() {
        return root;
    }
}
