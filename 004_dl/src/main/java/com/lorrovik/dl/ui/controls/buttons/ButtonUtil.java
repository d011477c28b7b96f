/*
 * Appends a keyboard intent's shortcut combinations to a button's tooltip, either immediately or
 * when the button is first shown.
 */
package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.keyboard.KeyboardIntent;
import com.lorrovik.dl.keyboard.KeyboardManager;
import com.lorrovik.dl.util.CDI;

import javafx.scene.control.Button;

import org.apache.commons.lang3.StringUtils;

public class ButtonUtil {

  public static void addShortcutToTooltipWhenFirstShown(Button button, KeyboardIntent keyboardIntent) {
    // Waiting for first show keeps any tooltip set after construction as the prefix of the
    // shortcut text.
    ApplicationLifeCycleManager.setOnFirstShow(button, () -> addShortcutToTooltip(button, keyboardIntent));
  }

  public static void addShortcutToTooltip(Button button, KeyboardIntent keyboardIntent) {
    KeyboardManager keyboardManager = CDI.getBean(KeyboardManager.class);
    // Combinations X and Y are joined as "X/Y" and then wrapped, giving "(X/Y)".
    String shortcuts = StringUtils.join(keyboardManager.getKeyCombinations(keyboardIntent), "/");
    // A non-blank existing tooltip such as "Cancel" becomes "Cancel (X/Y)". Because a new tooltip
    // is always built from the current one, a second call appends the shortcut again.
    String existingText = button.getTooltip() != null && !StringUtils.isBlank(button.getTooltip().getText()) ? button.getTooltip().getText() + " " : "";
    button.setTooltip(new CustomTooltip(existingText + String.format("(%s)", shortcuts)));
  }
}
