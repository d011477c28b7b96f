/*
 * Controller for the About view: it exposes the NoTabsFlyInTemplate root loaded from
 * /fxml/AboutView.fxml and opens itself in the injected sliding pane.
 */
package com.lorrovik.dl.client.administrationclient.application;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import jakarta.inject.Inject;

@LoadFxml("/fxml/AboutView.fxml")
public class AboutViewController implements Initializable, FbsComponent<NoTabsFlyInTemplate>  {

    @Inject
    private SlidingPane slidingPane;

    @FXML
    private NoTabsFlyInTemplate root;

    @Override
    public NoTabsFlyInTemplate getRoot() {
        // Null until the FXML loader has injected the root element.
        return root;
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
    }
    public void showSlidingPane() {
        // The new SimpleBooleanProperty starts false and is referenced nowhere else, so nothing in
        // this class observes or changes it.
        slidingPane.show(this, new SimpleBooleanProperty());
    }
}
