/*
 * Holds the right-hand actions and, if the flag is set at first show, treats the last child as the
 * complete action. That child counts only if it is a plain Button and not an IconButton. It gets
 * the COMPLETE shortcut in its tooltip, and a KeyboardManager listener fires it on that intent.
 */
package com.lorrovik.dl.ui.controls.templates.content;

import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.keyboard.KeyboardIntent;
import com.lorrovik.dl.keyboard.KeyboardManager;
import com.lorrovik.dl.ui.controls.buttons.ButtonUtil;
import com.lorrovik.dl.ui.controls.buttons.IconButton;
import com.lorrovik.dl.util.CDI;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.layout.HBox;

public class RightButtons extends HBox {

    private static final KeyboardIntent keyboardIntent = KeyboardIntent.COMPLETE;
    private boolean lastButtonAsCompleteButton = true;
    private Button lastButton;

    public RightButtons() {
        // The actions keep their full texts; a row short of room scrolls instead.
        setMinWidth(USE_PREF_SIZE);
        ApplicationLifeCycleManager.setOnFirstShow(this, () -> {
            if (!lastButtonAsCompleteButton) {
                return;
            }

            // Captured in this callback, so later changes to the children do not change which
            // button the shortcut fires.
            lastButton = getLastButton();
            if (lastButton != null) {
                ButtonUtil.addShortcutToTooltip(lastButton, keyboardIntent);
            }

            KeyboardManager keyboardManager = CDI.getBean(KeyboardManager.class);
            keyboardManager.listen(this, (keyEvent, intent) -> {
                // Fires only while that button is visible on the scene, so the shortcut does
                // nothing while the button is hidden.
                if (lastButton != null && ApplicationLifeCycleManager.isNodeVisibleOnScene(lastButton)) {
                    lastButton.fire();
                }
            }, keyboardIntent);
        });
    }

    private Button getLastButton() {
        if (getChildren().isEmpty()) {
            return null;
        }
        final Node lastNode = getChildren().get(getChildren().size() - 1);
        if (!(lastNode instanceof Button button)) {
            return null;
        }

        // Icon buttons are excluded, so a trailing IconButton leaves no complete button at all.
        return button instanceof IconButton ? null : button;
    }

    public boolean isLastButtonAsCompleteButton() {
        return lastButtonAsCompleteButton;
    }

    public void setLastButtonAsCompleteButton(boolean lastButtonAsCompleteButton) {
        this.lastButtonAsCompleteButton = lastButtonAsCompleteButton;
    }
}
