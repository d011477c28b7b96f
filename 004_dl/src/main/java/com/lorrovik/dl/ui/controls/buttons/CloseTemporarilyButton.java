/*
 * Secondary button labelled with the translated close-branch-temporarily text and tagged with the
 * CloseBranchTemporarily action type. It adds no behaviour of its own.
 */
package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.analytics.ActionType;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

public class CloseTemporarilyButton extends SecondaryButton {

  public CloseTemporarilyButton() {
    setText(Translations.translate("administration.branchconfiguration.button.closeBranchTemporarily"));
    ActionTypePropertySetter.setProperty(this, ActionType.CloseBranchTemporarily);
  }

}
