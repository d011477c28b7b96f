/*
 * A menu button that opens when the print keyboard intent fires, and that lets Left and Right
 * arrows move focus to the previous or next control instead of staying in the menu. While the
 * dropdown is closed, a key handler on the button does this. On the first time the dropdown shows,
 * a deferred step finds the popup window and adds a key filter to it once; that filter closes the
 * popup before moving focus.
 */
package com.lorrovik.dl.ui.controls.menu;

import com.lorrovik.dl.keyboard.KeyboardIntent;
import com.lorrovik.dl.keyboard.KeyboardManager;
import com.lorrovik.dl.ui.utils.FxUtils;
import com.lorrovik.dl.util.CDI;

import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuButton;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.stage.Window;

public class KeyboardMenuButton extends MenuButton {

    /**
     * Set only after the popup is found, so a failed lookup is retried the next time the dropdown
     * shows.
     */
    private boolean popupArrowHandlingInstalled;

    public KeyboardMenuButton() {
        this(null);
    }

    public KeyboardMenuButton(final String text) {
        super(text);

        final KeyboardManager keyboardManager = CDI.getBean(KeyboardManager.class);
        keyboardManager.listen(this, (keyEvent, intent) -> {
            // Skips the intent when the button is hidden or left out of layout.
            if (isManaged() && isVisible()) {
                show();
            }
        }, KeyboardIntent.PRINT);
        addArrowTraversalHandling();
    }

    private void addArrowTraversalHandling() {
        addEventHandler(KeyEvent.KEY_PRESSED, this::handleClosedButtonKeyPress);
        showingProperty().addListener((obs, wasShowing, isShowing) -> {
            if (Boolean.TRUE.equals(isShowing) && !popupArrowHandlingInstalled) {
                // Deferred so the popup window exists in Window.getWindows() by the time the
                // lookup runs.
                FxUtils.runLater(this::installPopupArrowHandling);
            }
        });
    }

    private void handleClosedButtonKeyPress(final KeyEvent event) {
        if (isShowing()) {
            return;
        }

        handleArrowTraversal(event, false);
    }

    private void installPopupArrowHandling() {
        final ContextMenu popup = findDropdownPopup();
        if (popup == null) {
            return;
        }

        popupArrowHandlingInstalled = true;
        popup.addEventFilter(KeyEvent.KEY_PRESSED, event -> handleArrowTraversal(event, true));
    }

    private void handleArrowTraversal(final KeyEvent event, final boolean closePopupFirst) {
        // Arrows with Shift, Alt or the shortcut key pass through untouched.
        if (event.isShortcutDown() || event.isAltDown() || event.isShiftDown()) {
            return;
        }

        final KeyCode code = event.getCode();
        if (code != KeyCode.LEFT && code != KeyCode.RIGHT) {
            return;
        }

        final boolean forward = code == KeyCode.RIGHT;
        // Consumed so the menu does not also react to the arrow.
        event.consume();

        if (closePopupFirst) {
            hide();
            // Focus moves on a later pass, after the popup has closed.
            FxUtils.runLater(() -> traverse(forward));
        } else {
            traverse(forward);
        }
    }

    // The dropdown is identified by its owner node or by sharing this button's menu items
    private ContextMenu findDropdownPopup() {
        for (final Window window : Window.getWindows()) {
            // The first matching window in Window.getWindows() order wins; only the popup's first
            // item is checked against this button's items.
            if (window instanceof ContextMenu menu && (menu.getOwnerNode() == this ||
                    (!menu.getItems().isEmpty() && getItems().contains(menu.getItems().get(0))))) {
                return menu;
            }
        }

        return null;
    }

    // Moves focus by firing a TAB press (with Shift for backwards)
    private void traverse(final boolean forward) {
        // Left sends Shift+Tab; the event is fired with this button as its target.
        fireEvent(new KeyEvent(KeyEvent.KEY_PRESSED, "\t", "\t", KeyCode.TAB, !forward, false, false, false));
    }
}
