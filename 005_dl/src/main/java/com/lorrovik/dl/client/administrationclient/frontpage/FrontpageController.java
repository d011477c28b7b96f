/*
 * JavaFX controller for the front page whose initialize hook is empty, so no code-side wiring
 * happens.
 */
package com.lorrovik.dl.client.administrationclient.frontpage;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.Initializable;

public class FrontpageController implements Initializable {

    @Override
    public void initialize(URL location, ResourceBundle resources) {

    }
}
