/*
 * Plain button labelled with the translated create text, given the default-button flag through
 * ControlState and tagged with the Create action type.
 */
package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.analytics.ActionType;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.ControlState;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

import javafx.scene.control.Button;

public class CreateButton extends Button {

  public CreateButton() {
    setText(Translations.translate("general.button.create"));
    ControlState.setDefaultButton(this, true);
    ActionTypePropertySetter.setProperty(this, ActionType.Create);
  }
}
