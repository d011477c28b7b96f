/*
 * Borderless plain Button rather than an IconButton, showing the reservation edit-note icon and a
 * translated tooltip. It is tagged EditNoteIcon and sets no text or keyboard shortcut.
 */
package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.analytics.ActionType;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

import javafx.scene.control.Button;

public class EditNoteIconButton extends Button {

  public EditNoteIconButton() {
    getStyleClass().addAll("reservation-edit-note-icon", "button-no-border");
    setTooltip(new CustomTooltip(Translations.translate("desk.reservation.recordview.button.editNote")));
    ActionTypePropertySetter.setProperty(this, ActionType.EditNoteIcon);
  }

}
