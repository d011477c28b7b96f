/*
 * Icon button with only the cataloging compare icon style and the CompareCatalogingIcon action
 * type. It sets no text or tooltip.
 */
package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.analytics.ActionType;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

public class CompareCatalogingIconButton extends IconButton {

  public CompareCatalogingIconButton() {
    getStyleClass().addAll("cataloging-compare-icon");
    ActionTypePropertySetter.setProperty(this, ActionType.CompareCatalogingIcon);
  }
}
