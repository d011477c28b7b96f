package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.analytics.ActionType;
import static com.lorrovik.dl.translation.client.Translations.translate;
import com.lorrovik.dl.ui.controls.ControlState;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

import javafx.scene.control.Button;

/**
 * Used in column templates for accessing the detail view of a table item.
 *
 */
public class SelectButton extends Button {

    public SelectButton() {
        this.setText(translate("general.button.select"));
        // Marked as default button so the control state can treat it as the view's confirming
        // action.
        ControlState.setDefaultButton(this, true);
        ActionTypePropertySetter.setProperty(this, ActionType.Select);
    }
}
