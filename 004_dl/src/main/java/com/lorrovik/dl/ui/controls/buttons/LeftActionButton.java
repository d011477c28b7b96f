/*
 * Abstract JavaFX Button base that adds no behaviour; IconButton extends it.
 */
package com.lorrovik.dl.ui.controls.buttons;

import javafx.scene.control.Button;

public abstract class LeftActionButton extends Button {

}
