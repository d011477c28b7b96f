/*
 * Wraps one control as the first child of a ContentTemplate and makes both the control and the
 * template grow vertically inside a VBox.
 */
package com.lorrovik.dl.ui.controls.templates.content;

import javafx.scene.control.Control;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

/**
 * Adds your control to a {@link ContentTemplate}.
 */
public abstract class ContentControlTemplate<T extends Control> extends ContentTemplate {

    private final T control;

    public ContentControlTemplate(T control) {
        this.control = control;
        getChildren().add(0, control);

        VBox.setVgrow(control, Priority.ALWAYS);
        VBox.setVgrow(this, Priority.ALWAYS);
    }

    public T getControl() {
        return control;
    }
}
