/*
 * Icon button with no shortcut that shows the update-icon style class and reports
 * ActionType.UpdateIcon.
 */
package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.analytics.ActionType;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

public class UpdateIconButton extends IconButton {

    public UpdateIconButton() {
        this.getStyleClass().addAll("update-icon");
        ActionTypePropertySetter.setProperty(this, ActionType.UpdateIcon);
    }
}
