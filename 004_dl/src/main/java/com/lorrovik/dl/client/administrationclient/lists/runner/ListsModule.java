/*
 * Exposes the view tree loaded from Lists.fxml as an application-scoped component; the
 * FbsView-qualified injection fills the root that getRoot hands out.
 */
package com.lorrovik.dl.client.administrationclient.lists.runner;

import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.FbsView;

import javafx.scene.Parent;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

@ApplicationScoped
public class ListsModule implements FbsComponent<Parent> {

    @Inject
    @FbsView("/fxml/lists/Lists.fxml")
    private Parent root;


    @Override
    public Parent getRoot() {
        return root;
    }

}
