/*
 * Icon button bound to the create-or-add keyboard intent and styled with the add icon. When it is
 * first shown without any text or tooltip, it gives itself a translated add tooltip.
 */
package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.analytics.ActionType;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.keyboard.KeyboardIntent;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

import org.apache.commons.lang3.StringUtils;

public class AddIconButton extends IconButton {

  public AddIconButton() {
    super(KeyboardIntent.CREATE_OR_ADD);
    getStyleClass().addAll("add-icon");
    // Running the check from the first-show hook lets text or a tooltip set later, as
    // AddMaterialsIconButton does, take priority. The fallback applies only when both are blank.
    ApplicationLifeCycleManager.setOnFirstShow(this, () -> {
      if (StringUtils.isBlank(getText()) && (getTooltip() == null || StringUtils.isBlank(getTooltip().getText()))) {
        setTooltip(new CustomTooltip(Translations.translate("general.button.add")));
      }
    });
    ActionTypePropertySetter.setProperty(this, ActionType.AddIcon);
  }

}
