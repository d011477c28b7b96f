/*
 * Plain Button styled with the transparent-button CSS class; PreviewButton and ResetButton extend
 * it.
 */
package com.lorrovik.dl.ui.controls.buttons;

import javafx.scene.control.Button;

public class SecondaryButton extends Button {
    public SecondaryButton() {
        this.getStyleClass().add("transparent-button");
    }
}
