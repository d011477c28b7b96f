/*
 * Two-button on/off switch whose look follows the switchedOn property, with one pair of style
 * classes marking which half is active. Clicking a button only runs the handler set by setOnAction
 * or setOffAction and never changes switchedOn, so a handler or caller must update
 * switchOnProperty. toggle fires whichever button leads to the other state.
 */
package com.lorrovik.dl.administrationclient.buttons;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.translation.client.Translations;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;

public class SwitchButton extends HBox {

    private Button onBtn;
    private Button offBtn;

    private String onTooltip;
    private String offTooltip;

    private EventHandler<ActionEvent> onAction;
    private EventHandler<ActionEvent> offAction;

    /**
     * It starts as true only so that the set(false) at the end of the constructor is a real
     * change, which makes the listener apply the first styles.
     */
    private SimpleBooleanProperty switchedOn = new SimpleBooleanProperty(true);

    public SwitchButton() {
        getStyleClass().add("switch");

        onBtn = createSwitchButton();
        offBtn = createSwitchButton();

        onBtn.setText(Translations.translate("switch.on.title"));
        offBtn.setText(Translations.translate("switch.off.title"));

        getChildren().addAll(onBtn, offBtn);

        onBtn.setOnAction(e -> {
            if (onAction != null) {
                onAction.handle(e);
            }
        });

        offBtn.setOnAction(e -> {
            if (offAction != null) {
                offAction.handle(e);
            }
        });

        // Each change of the state rebuilds the style classes of both buttons.
        switchedOn.addListener((ChangeListener) (observable, oldValue, newValue) -> {
            refreshStyles();

        });

        // refreshStyles is also registered with ApplicationLifeCycleManager as the view-visible
        // callback for onBtn, so the styles are applied again through that callback.
        ApplicationLifeCycleManager.setOnViewVisible(onBtn, () -> {
            refreshStyles();
        });

        switchedOn.set(false);
    }

    private void refreshStyles() {
        // Both classes of each pair are removed first, so each button keeps one state class from
        // this method however often it runs.
        onBtn.getStyleClass().remove("on-switch-inactive");
        onBtn.getStyleClass().remove("on-switch-active");

        offBtn.getStyleClass().remove("off-switch-active");
        offBtn.getStyleClass().remove("off-switch-inactive");

        if (switchedOn.getValue()) {
            onBtn.getStyleClass().add("on-switch-active");
            offBtn.getStyleClass().add("off-switch-inactive");
        } else {
            onBtn.getStyleClass().add("on-switch-inactive");
            offBtn.getStyleClass().add("off-switch-active");
        }
    }

    public BooleanProperty switchOnProperty() {
        return switchedOn;
    }

    public void setOnAction(EventHandler<ActionEvent> action) {
        this.onAction = action;
    }

    public void setOffAction(EventHandler<ActionEvent> action) {
        this.offAction = action;
    }

    public void setOnText(String text) {
        onBtn.setText(text);
    }

    public void setOffText(String text) {
        offBtn.setText(text);
    }

    public void setTooltipText(String text) {
        if (text != null) {
            onBtn.setTooltip(new CustomTooltip(text));
            offBtn.setTooltip(new CustomTooltip(text));
        } else {
            onBtn.setTooltip(null);
            offBtn.setTooltip(null);
        }
    }

    /**
     * When the switch is on it fires offBtn, and when it is off it fires onBtn, which runs the
     * matching handler. Only this node's own disable flag is checked, and while that flag is set
     * the call does nothing.
     */
    public void toggle() {
        if (!this.disableProperty().get()) {
            if (switchedOn.get()) {
                offBtn.fire();
            } else {
                onBtn.fire();
            }
        }
    }

    private Button createSwitchButton() {
        Button btn = new Button();
        btn.getStyleClass().addAll("switch-button");
        // Hgrow ALWAYS lets the two buttons share the width of the box.
        HBox.setHgrow(btn, Priority.ALWAYS);
        return btn;
    }
}
