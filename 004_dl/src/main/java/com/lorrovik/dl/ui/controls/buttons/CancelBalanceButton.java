/*
 * Icon button with the balance cancel icon, localized cancel text and a balance-specific cancel
 * tooltip, tagged with the CancelBalance action type.
 */
package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.analytics.ActionType;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

public class CancelBalanceButton extends IconButton {

  public CancelBalanceButton() {
    getStyleClass().add("balance-cancel-icon");
    setLocalizedText("general.button.cancel");
    setLocalizedTooltip("desk.loaner.balance.cancel.tooltip");
    ActionTypePropertySetter.setProperty(this, ActionType.CancelBalance);
  }

}
