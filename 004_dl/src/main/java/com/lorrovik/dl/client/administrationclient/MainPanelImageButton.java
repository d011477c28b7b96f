/*
 * Shows an empty ImageView as the large node instead of text, leaving largeText null.
 */
package com.lorrovik.dl.client.administrationclient;

import javafx.scene.Node;
import javafx.scene.image.ImageView;

public class MainPanelImageButton extends MainPanelButton {

    @Override
    protected Node getLargeNode() {
        return new ImageView();
    }

}
