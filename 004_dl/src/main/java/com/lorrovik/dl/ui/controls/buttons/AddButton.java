/*
 * Plain button labelled with the translated add text and tagged with the Add action type.
 */
package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.analytics.ActionType;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.ControlState;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

import javafx.scene.control.Button;

public class AddButton extends Button {

  public AddButton() {
    setText(Translations.translate("general.button.add"));
    // Sets the default-button flag through ControlState. What that flag changes is decided in
    // ControlState, not here.
    ControlState.setDefaultButton(this, true);
    ActionTypePropertySetter.setProperty(this, ActionType.Add);
  }
}
