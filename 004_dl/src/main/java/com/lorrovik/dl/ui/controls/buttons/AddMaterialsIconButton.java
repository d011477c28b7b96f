/*
 * Add icon button that swaps in the several-materials icon style and its own receive tooltip.
 */
package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.analytics.ActionType;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

public class AddMaterialsIconButton extends AddIconButton {

  public AddMaterialsIconButton() {
    // setAll drops every style class added by the superclass constructors, add-icon included, so
    // only this class remains.
    getStyleClass().setAll("cataloging-add-several-icon");
    setTooltip(new CustomTooltip(Translations.translate("materialacquisition.receive.addButtonTooltipText")));
    ActionTypePropertySetter.setProperty(this, ActionType.AddMaterials);
  }
}
