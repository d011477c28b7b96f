/*
 * Subclasses the JavaFX button behavior with a private constructor; CustomTabPane's static block
 * calls its addTraverseBindings hook, which does no work.
 */
package com.lorrovik.dl.ui.controls.tabpane;

import com.sun.javafx.scene.control.behavior.ButtonBehavior;

import javafx.scene.control.ButtonBase;

public final class CustomButtonBehavior extends ButtonBehavior {
    private CustomButtonBehavior(final ButtonBase button) {
        super(button);
    }

    public static void addTraverseBindings() {
        // nop
    }
}
