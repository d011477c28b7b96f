/*
 * Icon button with no shortcut showing the update-icon style class; it looks like UpdateIconButton
 * but reports ActionType.Refresh.
 */
package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.analytics.ActionType;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

/**
 * Icon button with a refresh symbol.
 *
 */
public class RefreshButton extends IconButton {

    public RefreshButton() {
        this.getStyleClass().addAll("update-icon");
        ActionTypePropertySetter.setProperty(this, ActionType.Refresh);
    }

}
