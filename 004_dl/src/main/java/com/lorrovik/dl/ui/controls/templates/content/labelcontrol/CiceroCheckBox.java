/*
 * A check box that can be made read-only: while the flag is set it cannot be armed, it drops out
 * of focus traversal, and setting the flag cancels a press in progress.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.control.CheckBox;

import jakarta.annotation.PostConstruct;

public class CiceroCheckBox extends CheckBox {

    private final BooleanProperty readonlyProperty = new SimpleBooleanProperty();

    /**
     * The focus binding and disarm listener exist only after this hook runs, whereas arm checks
     * the flag directly in every case.
     */
    @PostConstruct
    private void initialize() {
        focusTraversableProperty().bind(readonlyProperty.not());

        readonlyProperty.addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                disarm();
            }
        });
    }

    @Override
    public void arm() {
        if (!readonlyProperty.getValue()) {
            super.arm();
        }
    }

    public BooleanProperty readonlyProperty() {
        return readonlyProperty;
    }
}
