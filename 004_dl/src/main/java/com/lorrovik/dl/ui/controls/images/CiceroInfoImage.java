/*
 * A JavaFX Image loaded from the info icon resource on the classpath.
 */
package com.lorrovik.dl.ui.controls.images;

import javafx.scene.image.Image;

public class CiceroInfoImage extends Image {

    public CiceroInfoImage() {
        super( "com/lorrovik/dl/client/administrationclient/stylesheets/images/info.png" );
    }
}
