package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.analytics.ActionType;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

public class HideIconButton extends IconButton {

  public HideIconButton() {
    // This icon button has a translated "hide details" tooltip.
    getStyleClass().addAll("hide-icon");
    setTooltip(new CustomTooltip(Translations.translate("general.button.hideDetails")));
    ActionTypePropertySetter.setProperty(this, ActionType.HideIcon);
  }

}
