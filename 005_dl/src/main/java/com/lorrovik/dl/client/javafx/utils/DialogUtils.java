/*
 * Places a stage so that its center matches its owner's center.
 */
package com.lorrovik.dl.client.javafx.utils;

import jakarta.enterprise.inject.Vetoed;

import javafx.stage.Stage;

@Vetoed
public final class DialogUtils {

    private DialogUtils() {
    }


    public static void centerToOwner(Stage stage) {
        // The stage must have an owner. An owner at x=100 with width 800 and a stage of width 400
        // gives 100 + 200 = 300.
        stage.setX(stage.getOwner().getX() + (stage.getOwner().getWidth() - stage.getWidth()) / 2);
        stage.setY(stage.getOwner().getY() + (stage.getOwner().getHeight() - stage.getHeight()) / 2);
    }
}
