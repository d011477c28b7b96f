/*
 * Secondary button labelled with the translated "Delete" key. Its action type is Remove, not a
 * Delete-named one.
 */
package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.analytics.ActionType;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

public class DeleteButton extends SecondaryButton {

  public DeleteButton() {
    setText(Translations.translate("Delete"));
    ActionTypePropertySetter.setProperty(this, ActionType.Remove);
  }
}
