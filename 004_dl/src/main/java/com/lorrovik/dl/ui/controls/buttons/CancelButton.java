/*
 * Secondary button with the translated cancel label. It fires itself when the reset-or-cancel key
 * combination is pressed and shows that shortcut in its tooltip.
 */
package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.analytics.ActionType;
import com.lorrovik.dl.keyboard.KeyboardIntent;
import com.lorrovik.dl.keyboard.KeyboardManager;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;
import com.lorrovik.dl.util.CDI;

public class CancelButton extends SecondaryButton {

  private static final KeyboardIntent keyboardIntent = KeyboardIntent.RESET_OR_CANCEL;

  public CancelButton() {
    setText(Translations.translate("Cancel"));
    KeyboardManager keyboardManager = CDI.getBean(KeyboardManager.class);
    // The handler ignores the event and intent and calls fire(), so a key press runs the same
    // action handler as a click.
    keyboardManager.listen(this, (keyEvent, intent) -> fire(), keyboardIntent);
    ButtonUtil.addShortcutToTooltipWhenFirstShown(this, keyboardIntent);
    ActionTypePropertySetter.setProperty(this, ActionType.Cancel);
  }
}
