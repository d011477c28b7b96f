/*
 * Plain button labelled with the translated add-to-reservation text. Its only other setup is
 * tagging it with the AddToReservation action type through ActionTypePropertySetter.
 */
package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.analytics.ActionType;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

import javafx.scene.control.Button;

public class AddToReservationButton extends Button {

  public AddToReservationButton() {
    setText(Translations.translate("desk.search.cclsearchbox.addToReservationButtonText"));
    ActionTypePropertySetter.setProperty(this, ActionType.AddToReservation);
  }
}
