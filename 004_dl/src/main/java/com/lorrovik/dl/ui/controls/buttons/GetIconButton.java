/*
 * Icon button with the get icon and a translated select tooltip, tagged with the GetIcon action
 * type. It sets no text.
 */
package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.analytics.ActionType;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

public class GetIconButton extends IconButton {

  public GetIconButton() {
    getStyleClass().addAll("get-icon");
    setTooltip(new CustomTooltip(Translations.translate("general.button.select")));
    ActionTypePropertySetter.setProperty(this, ActionType.GetIcon);
  }
}
