package com.lorrovik.dl.ui.controls.buttons;

import javafx.scene.control.ToggleButton;

/**
 * Button with icon image instead of text.
 * The icon image will be set via CSS style class.
 *
 */
public abstract class ToggleIconButton extends ToggleButton {

}
