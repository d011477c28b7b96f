/*
 * Wraps a node in a border pane with a button docked on its right, and lets a subclass supply its
 * own button by overriding createButton. Construction calls createButton only when no button was
 * passed in, then lays out the controls and wires the key handling. A visibility property re-runs
 * the layout whenever it changes. When the pane itself gains focus, it passes that focus on to the
 * wrapped node.
 */
package com.lorrovik.dl.ui.controls.customcontrols;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.BorderPane;

public class NodeWithButton<T extends Node> extends BorderPane {
    private final T node;
    protected Button button;
    private final BooleanProperty buttonVisible = new SimpleBooleanProperty(true);

    public NodeWithButton(T node) {
        this.node = node;
        initialize();
    }

    public NodeWithButton(T node, Button button) {
        this.node = node;
        this.button = button;
        initialize();
    }

    private void initialize() {
        // The button must exist before the two steps below, because both of them dereference it.
        // An override of createButton runs here, inside the base constructor, before any subclass
        // field initialisers have run.
        if (button == null) {
            createButton();
        }
        initializeNode();
        initializeButton();
    }

    private void initializeButton() {
        button.addEventHandler(KeyEvent.KEY_PRESSED, keyEvent -> {
            // Space fires the button, and the event is consumed so that it goes no further.
            if (keyEvent.getCode() == KeyCode.SPACE) {
                button.fire();
                keyEvent.consume();
            }
        });
        BorderPane.setAlignment(button, Pos.CENTER_RIGHT);
    }

    private void initializeNode() {
        layoutControls(true);
        // Layout starts with the button shown, which matches the property's initial true value;
        // each later change re-runs layoutControls with the new value.
        buttonVisible.addListener((observable, oldValue, newValue) -> {
            layoutControls(newValue);
        });

        focusedProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                node.requestFocus();
            }
        });
    }

    protected void createButton() {
        button = new Button();
    }

    /**
     * The children are rebuilt from scratch, so repeated calls never add the button twice; when
     * the button is hidden, it is simply left out.
     */
    public void layoutControls(boolean buttonVisible) {
        getChildren().clear();
        setCenter(node);
        if (buttonVisible) {
            BorderPane.setMargin(button, new Insets(0, 0, 0, 10));
            setRight(button);
        }
    }

    public T getNode() {
        return node;
    }

    public Button getButton() {
        return button;
    }

    public String getButtonText() {
        return buttonTextProperty().get();
    }

    public void setButtonText(String text) {
        buttonTextProperty().set(text);
    }

    public StringProperty buttonTextProperty() {
        return button.textProperty();
    }

    public boolean isButtonVisible() {
        return buttonVisibleProperty().get();
    }

    public void setButtonVisible(boolean visible) {
        buttonVisibleProperty().set(visible);
    }

    public BooleanProperty buttonVisibleProperty() {
        return buttonVisible;
    }
}
