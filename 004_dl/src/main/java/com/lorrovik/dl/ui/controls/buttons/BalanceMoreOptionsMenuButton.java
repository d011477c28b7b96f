/*
 * Borderless menu button showing the translated "more" text for balance options, tagged with the
 * BalanceMoreOptions action type. It adds no menu items itself, so whoever creates it supplies
 * them.
 */
package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.analytics.ActionType;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

import javafx.scene.control.MenuButton;

public class BalanceMoreOptionsMenuButton extends MenuButton {

  public BalanceMoreOptionsMenuButton() {
    getStyleClass().addAll("button-no-border", "balance-more-options-menu-button");
    setText(Translations.translate("desk.loaner.balance.menubutton.more"));
    ActionTypePropertySetter.setProperty(this, ActionType.BalanceMoreOptions);
  }
}
