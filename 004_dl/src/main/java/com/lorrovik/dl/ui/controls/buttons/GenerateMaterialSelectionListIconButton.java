/*
 * Icon button with the material-selection-lists icon and a translated week-lists tooltip. It is
 * tagged with the GenerateMaterialSelectionList action type and sets no text of its own.
 */
package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.analytics.ActionType;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

public class GenerateMaterialSelectionListIconButton extends IconButton {

  public GenerateMaterialSelectionListIconButton() {
    getStyleClass().addAll("generate-material-selection-lists-icon");
    setTooltip(new CustomTooltip(Translations.translate("materialselectionlisttab.weeklists.button.tooltip")));
    ActionTypePropertySetter.setProperty(this, ActionType.GenerateMaterialSelectionList);
  }
}
