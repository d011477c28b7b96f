/*
 * Icon button bound to the reset-or-cancel keyboard intent through IconButton's constructor,
 * styled with the clear icon and tagged ClearIcon.
 */
package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.analytics.ActionType;
import com.lorrovik.dl.keyboard.KeyboardIntent;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

public class ClearIconButton extends IconButton {

  public ClearIconButton() {
    super(KeyboardIntent.RESET_OR_CANCEL);
    getStyleClass().addAll("clear-icon");
    ActionTypePropertySetter.setProperty(this, ActionType.ClearIcon);
  }

}
