/*
 * Icon button with the balance edit icon, localized edit text and a balance edit tooltip, tagged
 * with the EditBalance action type.
 */
package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.analytics.ActionType;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

public class EditBalanceButton extends IconButton {

  public EditBalanceButton() {
    getStyleClass().add("balance-edit-icon");
    setLocalizedText("general.button.edit");
    setLocalizedTooltip("desk.loaner.balance.edit.tooltip");
    ActionTypePropertySetter.setProperty(this, ActionType.EditBalance);
  }
}
