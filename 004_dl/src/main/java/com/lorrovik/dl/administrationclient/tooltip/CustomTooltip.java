/*
 * Tooltip anchored at the top-left corner of its window and kept on screen by auto-fix; it appears
 * after 100 ms, stays for 5 seconds and hides 100 ms after the pointer leaves.
 */
package com.lorrovik.dl.administrationclient.tooltip;

import javafx.scene.control.Tooltip;
import javafx.stage.PopupWindow;
import javafx.util.Duration;

public class CustomTooltip extends Tooltip {

  public CustomTooltip() {
    this(null);
  }

  public CustomTooltip(String text) {
    super(text);
    setAnchorLocation(PopupWindow.AnchorLocation.WINDOW_TOP_LEFT);
    setAutoFix(true);
    setShowDelay(Duration.millis(100));
    setShowDuration(Duration.seconds(5));
    setHideDelay(Duration.millis(100));
  }
}
