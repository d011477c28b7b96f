/*
 * Icon button with the close-collection icon, plus localized text and tooltip taken from the
 * balance keys. It is tagged with the CloseCollectionIcon action type.
 */
package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.analytics.ActionType;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

public class CloseCollectionIconButton extends IconButton {

  public CloseCollectionIconButton() {
    getStyleClass().add("close-collection-icon");
    setLocalizedText("desk.loaner.balance.closeCollection");
    setLocalizedTooltip("desk.loaner.balance.closeCollection.tooltip");
    ActionTypePropertySetter.setProperty(this, ActionType.CloseCollectionIcon);
  }

}
