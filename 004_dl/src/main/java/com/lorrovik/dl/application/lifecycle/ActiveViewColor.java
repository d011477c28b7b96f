/*
 * Holds one process-wide style class name in an observable property and applies it to JavaFX
 * nodes: get, set and property read or replace the name, and updateToActiveViewColor swaps a
 * node's current color class for it.
 */
package com.lorrovik.dl.application.lifecycle;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.css.Styleable;

public final class ActiveViewColor {

    private static final StringProperty activeViewColor = new SimpleStringProperty("F1-view-color");

    private ActiveViewColor() {
    }

    public static String get() {
        return activeViewColor.get();
    }

    public static StringProperty property() {
        return activeViewColor;
    }

    public static void set(final String value) {
        activeViewColor.set(value);
    }

    public static void updateToActiveViewColor(final Styleable node) {
        // The class list changes only when the active class is missing: every class ending in
        // "view-color" is stripped and the active one appended, so a node that already carries it
        // keeps its classes as they are.
        boolean currentViewColorNotPresent = node.getStyleClass().stream().noneMatch(v -> v.equals(ActiveViewColor.get()));
        if (currentViewColorNotPresent) {
            node.getStyleClass().removeIf(v -> v.endsWith("view-color"));
            node.getStyleClass().add(ActiveViewColor.get());
        }
    }
}
