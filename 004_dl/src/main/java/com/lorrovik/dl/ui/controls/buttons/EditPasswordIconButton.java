/*
 * Icon button whose setAll leaves edit-icon as its only style class, tagged EditPasswordIcon.
 */
package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.analytics.ActionType;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

public class EditPasswordIconButton extends IconButton {

  public EditPasswordIconButton() {
    getStyleClass().setAll("edit-icon");
    ActionTypePropertySetter.setProperty(this, ActionType.EditPasswordIcon);
  }
}
