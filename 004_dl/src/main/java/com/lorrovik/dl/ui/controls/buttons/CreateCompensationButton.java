/*
 * Icon button with the balance-create icon, the compensation type label as its text and a
 * compensation tooltip, tagged CreateCompensation.
 */
package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.analytics.ActionType;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

public class CreateCompensationButton extends IconButton {

  public CreateCompensationButton() {
    getStyleClass().addAll("balance-create-icon");
    setLocalizedText("desk.loaner.balance.type.COMPENSATION");
    setLocalizedTooltip("desk.loaner.balance.create.compensation.tooltip");
    ActionTypePropertySetter.setProperty(this, ActionType.CreateCompensation);
  }
}
