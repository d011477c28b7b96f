/*
 * Application-scoped component that provides the parent node loaded from the normal checkout FXML
 * view, which is injected through the FbsView qualifier.
 */
package com.lorrovik.dl.client.administrationclient.checkout;

import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.FbsView;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import javafx.scene.Parent;

@ApplicationScoped
public class CheckoutModule implements FbsComponent<Parent> {


    @Inject
    @FbsView("/fxml/checkout/NormalCheckoutView.fxml")
    private Parent root;

    @Override
    public Parent getRoot() {
        return root;
    }
}
