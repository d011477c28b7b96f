package com.lorrovik.dl.client.administrationclient.checkout.controller;

import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.ui.controls.templates.master.radio.MasterRadioSelectionPagesTemplate;
import com.lorrovik.dl.ui.utils.FxUtils;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;

/**
 * Controller for the checkout view; it only wires focus handling for the root template.
 */
public class CheckoutController implements Initializable {

    /**
     * Root component of the checkout view, injected through {@link FXML}.
     */
    @FXML
    private MasterRadioSelectionPagesTemplate root;


    /**
     * Runs after FXML injection, so root is already set when the focus handler is registered.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        /* Focus the root whenever the view gains focus */
        ApplicationLifeCycleManager.setOnViewFocus(root, () -> FxUtils.applyFocus(root));
    }
}
