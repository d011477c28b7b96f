/*
 * Icon button sharing the balance-create icon but labelled with the fee type text and fee tooltip,
 * tagged CreateFee.
 */
package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.analytics.ActionType;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

public class CreateFeeButton extends IconButton {

  public CreateFeeButton() {
    getStyleClass().addAll("balance-create-icon");
    setLocalizedText("desk.loaner.balance.type.FEE");
    setLocalizedTooltip("desk.loaner.balance.create.fee.tooltip");
    ActionTypePropertySetter.setProperty(this, ActionType.CreateFee);
  }
}
