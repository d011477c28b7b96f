/*
 * Icon button with the date icon and the activation-date tooltip. Its action type is
 * EditActivationDate, and it sets no text.
 */
package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.analytics.ActionType;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

public class DateButton extends IconButton {

  public DateButton() {
    getStyleClass().add("date-icon");
    setLocalizedTooltip("desk.reservation.column.activationDate");
    ActionTypePropertySetter.setProperty(this, ActionType.EditActivationDate);
  }
}
