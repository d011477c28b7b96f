/*
 * Transparent toggle button whose showDetails property chooses both its icon class and its
 * tooltip. Each click flips the property, and a listener refreshes the style and tooltip.
 */
package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.analytics.ActionType;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

import javafx.beans.InvalidationListener;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Button;

public class HideShowDetailsIconButton extends Button {

  private SimpleBooleanProperty showDetails = new SimpleBooleanProperty();
  private String hideTooltipText;
  private String showTooltipText;

  public HideShowDetailsIconButton() {
    getStyleClass().add("transparent-button");
    // Registered before setShowDetails(true) so that the first change already updates the style
    // class.
    showDetails.addListener((InvalidationListener) observable -> {
      updateStyleClass();
      updateTooltip();
    });
    setOnAction(defaultOnAction());
    // The property starts false, so setting true changes it and fires the listener, giving
    // less-details-icon. Both tooltip texts are still null, so no tooltip is set yet.
    setShowDetails(true);
    ActionTypePropertySetter.setProperty(this, ActionType.HideShowDetailsIcon);
  }

  public String getHideTooltipText() {
    return hideTooltipText;
  }

  public void setHideTooltipText(String hideTooltipText) {
    this.hideTooltipText = hideTooltipText;
    updateTooltip();
  }

  public String getShowTooltipText() {
    return showTooltipText;
  }

  public void setShowTooltipText(String showTooltipText) {
    this.showTooltipText = showTooltipText;
    updateTooltip();
  }

  private void updateStyleClass() {
    // Removing both classes before adding one keeps exactly one icon class, however often the
    // state flips.
    getStyleClass().removeAll("more-details-icon", "less-details-icon");
    getStyleClass().add(showDetails.getValue() ? "less-details-icon" : "more-details-icon");
  }

  private void updateTooltip() {
    String tooltipText = showDetails.getValue() ? hideTooltipText : showTooltipText;
    // A null text for the current state clears the tooltip instead of building an empty one. The
    // text setters call this so new text shows at once.
    setTooltip(tooltipText == null ? null : new CustomTooltip(tooltipText));
  }

  public boolean isShowDetails() {
    return showDetails.get();
  }

  public final void setShowDetails(boolean showDetails) {
    this.showDetails.setValue(showDetails);
    // Called again because setting an unchanged value does not invalidate the property, so the
    // listener would not refresh the tooltip.
    updateTooltip();
  }

  public BooleanProperty showDetailsProperty() {
    return showDetails;
  }

  private EventHandler<ActionEvent> defaultOnAction() {
    // A caller's setOnAction replaces this handler, and clicks then stop toggling showDetails.
    return event -> showDetails.setValue(!showDetails.get());
  }
}
