/*
 * Transparent secondary text button labelled Preview that fires itself when ENTER is pressed while
 * it has focus. Gaining focus installs the key handler, and onEnterPressed checks the key code
 * before firing.
 */
package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.analytics.ActionType;
import static com.lorrovik.dl.translation.client.Translations.translate;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

import javafx.beans.value.ObservableValue;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

/**
 * Button that fires on ENTER while it has the focus.
 *
 */
public class PreviewButton extends SecondaryButton {

    public PreviewButton() {
        this.setText(translate("general.button.preview"));
        this.focusedProperty().addListener((observable, oldValue, newValue) -> onFocusChanged(observable, oldValue, newValue));
        ActionTypePropertySetter.setProperty(this, ActionType.Preview);
    }

    private void onFocusChanged(ObservableValue observable, Boolean oldValue, Boolean newValue) {
        // Only a gain of focus installs the handler, and losing focus leaves it in place;
        // setOnKeyPressed replaces rather than adds, so repeated focus gains keep one handler.
        if (newValue) {
            setOnKeyPressed(event -> onEnterPressed(event));
        }
    }

    private void onEnterPressed(KeyEvent event) {
        if (event.getCode() == KeyCode.ENTER) {
            fire();
            // Consuming keeps the ENTER event from reaching handlers further up the scene graph.
            event.consume();
        }
    }
}
