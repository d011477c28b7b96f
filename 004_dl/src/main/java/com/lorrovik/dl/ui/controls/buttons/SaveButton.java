/*
 * Text button labelled by translating the key Save, made a default button through ControlState and
 * tagged ActionType.Save; like PrintButton it uses the plain English word as translation key.
 */
package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.analytics.ActionType;
import static com.lorrovik.dl.translation.client.Translations.translate;
import com.lorrovik.dl.ui.controls.ControlState;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

import javafx.scene.control.Button;

/**
 * Saves the state of a dialog.
 *
 */
public class SaveButton extends Button {
    public SaveButton() {
        this.setText(translate("Save"));
        ControlState.setDefaultButton(this, true);

        ActionTypePropertySetter.setProperty(this, ActionType.Save);
    }
}
