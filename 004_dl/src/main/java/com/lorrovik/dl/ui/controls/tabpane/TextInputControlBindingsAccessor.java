package com.lorrovik.dl.ui.controls.tabpane;

import java.util.List;

import javafx.event.EventTarget;
import javafx.scene.Node;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextInputControl;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

/**
 * Helpers for keyboard handling of text input controls inside tab panes.
 */
public final class TextInputControlBindingsAccessor {

    private TextInputControlBindingsAccessor() {
    }

    /**
     * Installs Ctrl+Tab / Ctrl+Shift+Tab tab-switching on the given {@link TabPane}.
     *
     * <p>The switch is evaluated on {@code KEY_PRESSED} in an event filter and only applies
     * when the focused node is a single-line text input whose nearest enclosing tab pane is
     * the given one.
     *
     * @param tabPane the tab pane that should respond to Ctrl+Tab / Ctrl+Shift+Tab
     */
    public static void installCtrlTabTabSwitching(TabPane tabPane) {
        // A filter runs before the focused text field's own handlers, so Ctrl+Tab switches tabs
        // instead of being typed or used for focus traversal.
        tabPane.addEventFilter(KeyEvent.KEY_PRESSED, event -> {
            if (!isCtrlTab(event)) {
                return;
            }

            EventTarget target = event.getTarget();
            if (!swallowsCtrlTab(target)) {
                // Only single-line text inputs are handled here.
                return;
            }

            // In nested tab panes, only the innermost pane around the field reacts.
            TabPane owner = nearestTabPane((Node) target);
            if (owner != tabPane) {
                return;
            }

            selectAdjacentTab(tabPane, event.isShiftDown() ? -1 : 1);
            event.consume();
        });
    }

    private static boolean isCtrlTab(KeyEvent event) {
        return event.getCode() == KeyCode.TAB
                && event.isControlDown()
                && !event.isAltDown()
                && !event.isMetaDown();
    }

    /**
     * True for text input controls other than {@link TextArea}.
     */
    private static boolean swallowsCtrlTab(EventTarget target) {
        // A TextArea keeps Ctrl+Tab, so the keys fall through to it.
        return target instanceof TextInputControl
                && !(target instanceof TextArea);
    }

    private static TabPane nearestTabPane(Node from) {
        for (Node node = from.getParent(); node != null; node = node.getParent()) {
            if (node instanceof TabPane tabPane) {
                return tabPane;
            }
        }
        return null;
    }

    private static void selectAdjacentTab(TabPane tabPane, int delta) {
        List<Tab> tabs = tabPane.getTabs();
        int tabCount = tabs.size();
        if (tabCount == 0) {
            return;
        }
        int index = tabPane.getSelectionModel().getSelectedIndex();
        // Tries at most one full round, so an all-disabled pane stops without selecting; floorMod
        // wraps -1 to the last index, e.g. floorMod(0 - 1, 4) = 3.
        for (int attempt = 0; attempt < tabCount; attempt++) {
            index = Math.floorMod(index + delta, tabCount);
            if (!tabs.get(index).isDisabled()) {
                tabPane.getSelectionModel().select(index);
                break;
            }
        }
        // Move focus back to the tab pane.
        tabPane.requestFocus();
    }
}
