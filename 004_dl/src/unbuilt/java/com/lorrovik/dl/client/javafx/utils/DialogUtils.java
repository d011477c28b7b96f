package com.lorrovik.dl.client.javafx.utils;

import javafx.stage.Stage;

import javax.enterprise.inject.Vetoed;

/**
 * Utility methods to handle JavaFX Dialogs.
 */
 
@Vetoed
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Centers the {@code stage} at its owner.
     * <p>
     * <strong>Prerequisite: set the stage owner beforehand, see stage.getOwner()</strong>.<br/>
     *
     * @param stage to center at its owner
     */
    public static void centerToOwner(Stage stage) {
        // Centered as owner position + (owner size - stage size) / 2, e.g. owner at 100 with width
        // 1000 and stage width 400 gives x 400. The stage size must be known already.
        stage.setX(stage.getOwner().getX() + (stage.getOwner().getWidth() - stage.getWidth()) / 2);
        stage.setY(stage.getOwner().getY() + (stage.getOwner().getHeight() - stage.getHeight()) / 2);
    }

}
