/*
 * Application-scoped component that exposes the Parent loaded from /fxml/ProfileView.fxml through
 * FbsView injection, so the application shares one profile view root.
 */
package com.lorrovik.dl.client.administrationclient.application;

import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.FbsView;

import javafx.scene.Parent;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

/**
 * Profile view
 */
@ApplicationScoped
public class ProfileViewModule implements FbsComponent<Parent> {
    @Inject
    @FbsView("/fxml/ProfileView.fxml")
    private Parent root;

    @Override
    public Parent getRoot() {
        return root;
    }
}
