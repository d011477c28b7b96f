/*
 * Application-scoped component whose getRoot returns the Parent that injection supplies under the
 * qualifier naming the administration view FXML resource.
 */
package com.lorrovik.dl.client.administrationclient;

import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.FbsView;

import javafx.scene.Parent;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

@ApplicationScoped
public class AdministrationModule implements FbsComponent<Parent> {

    @Inject @FbsView("/fxml/administration/AdministrationView.fxml")
    private Parent root;

    @Override
    public Parent getRoot(){
        return root;
    }
}
