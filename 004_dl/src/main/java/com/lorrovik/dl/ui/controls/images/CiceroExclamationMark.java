/*
 * A JavaFX Image loaded from the red exclamation-mark resource on the classpath.
 */
package com.lorrovik.dl.ui.controls.images;

import javafx.scene.image.Image;

public class CiceroExclamationMark extends Image {

    public CiceroExclamationMark() {
        super( "com/lorrovik/dl/client/administrationclient/stylesheets/images/exclamation_mark_red.png" );
    }
}
