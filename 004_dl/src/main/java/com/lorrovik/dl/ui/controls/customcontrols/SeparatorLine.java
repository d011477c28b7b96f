/*
 * An empty box whose look comes only from the separator-line style class.
 */
package com.lorrovik.dl.ui.controls.customcontrols;

import javafx.scene.layout.VBox;

public class SeparatorLine extends VBox {
    public SeparatorLine(){
        getStyleClass().add("separator-line");
    }
}
