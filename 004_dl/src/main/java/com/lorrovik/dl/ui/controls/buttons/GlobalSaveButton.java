/*
 * Extends SaveButton by overriding fire(), the method JavaFX calls when a button is clicked, to
 * insert a confirmation question first.
 */
package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.util.CDI;

/**
 * Save button that asks for confirmation with a warning before saving.
 */
public class GlobalSaveButton extends SaveButton {

  private MessageService messageService = CDI.getBean(MessageService.class);

  @Override
  public void fire() {
    // Only a positive answer reaches super.fire(). Declining returns without running the action
    // handler.
    if (messageService.askWithWarningSign(Translations.translate("general.globalSaveButton.dlg.header"),
        Translations.translate("general.globalSaveButton.dlg.warningMessage"))) {
      super.fire();
    }
  }
}
