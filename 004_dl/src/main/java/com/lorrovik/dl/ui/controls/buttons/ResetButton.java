/*
 * Transparent secondary text button that resets a view. The RESET_OR_CANCEL intent fires it, its
 * tooltip gains the shortcut when first shown, and each action moves focus to the nearest
 * enclosing ContentColumnTemplate. The focus handler is registered through
 * ApplicationLifeCycleManager.setOnFirstShow rather than directly in the constructor.
 */
package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.analytics.ActionType;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.keyboard.KeyboardIntent;
import com.lorrovik.dl.keyboard.KeyboardManager;
import static com.lorrovik.dl.translation.client.Translations.translate;
import com.lorrovik.dl.ui.controls.ControlState;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.util.CDI;

import javafx.event.ActionEvent;
import javafx.scene.Parent;
import javafx.scene.input.KeyEvent;

/**
 * Resets the content of a view.
 * After the action the focus is applied to the enclosing ContentColumnTemplate.
 *
 */
public class ResetButton extends SecondaryButton {

    /**
     * Static because every ResetButton uses the same intent, both for the shortcut listener and
     * for the tooltip text.
     */
    private static final KeyboardIntent keyboardIntent = KeyboardIntent.RESET_OR_CANCEL;

    public ResetButton() {
        this.setText(translate("general.button.reset"));

        KeyboardManager keyboardManager = CDI.getBean(KeyboardManager.class);
        // Unlike IconButton, fire runs on every matching shortcut with no per-button condition.
        keyboardManager.listen(this, (KeyEvent e, KeyboardIntent i) -> fire(), keyboardIntent);

        ApplicationLifeCycleManager.setOnFirstShow(this, () -> {
            // addEventHandler, unlike setOnAction, leaves any handler the owning view sets with
            // setOnAction in place, so both run.
            addEventHandler(ActionEvent.ACTION, e -> {
                onAction(e);
            });
        });

        ButtonUtil.addShortcutToTooltipWhenFirstShown(this, keyboardIntent);

        ActionTypePropertySetter.setProperty(this, ActionType.Reset);
    }

    /**
     * Walks up the parent chain and focuses only the first ContentColumnTemplate found; if none
     * exists, focus stays where it is.
     */
    private void applyFocusToParent() {
        Parent parent = this;
        while (parent != null) {
            if (parent instanceof ContentColumnTemplate) {
                ControlState.applyFocus(parent);
                break;
            }
            parent = parent.getParent();
        }
    }

    private void onAction(ActionEvent e) {
        applyFocusToParent();
    }
}
