/*
 * Button that fires itself on the complete keyboard intent and adds that shortcut to its tooltip
 * on first show. It sets no text, so callers supply the label.
 */
package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.analytics.ActionType;
import com.lorrovik.dl.keyboard.KeyboardIntent;
import com.lorrovik.dl.keyboard.KeyboardManager;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;
import com.lorrovik.dl.util.CDI;

import javafx.scene.control.Button;

public class CompleteButton extends Button {

  private static final KeyboardIntent keyboardIntent = KeyboardIntent.COMPLETE;

  public CompleteButton() {
    KeyboardManager keyboardManager = CDI.getBean(KeyboardManager.class);
    // A key press calls fire(), running the same action handler as a click.
    keyboardManager.listen(this, (keyEvent, intent) -> fire(), keyboardIntent);
    ButtonUtil.addShortcutToTooltipWhenFirstShown(this, keyboardIntent);
    ActionTypePropertySetter.setProperty(this, ActionType.Complete);
  }
}
