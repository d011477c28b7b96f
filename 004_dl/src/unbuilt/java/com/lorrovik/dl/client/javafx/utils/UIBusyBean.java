/*
 * Reacts to UIBusy events by laying a transparent, mouse-catching rectangle with a wait cursor
 * over the root pane of the topmost stage. Busy events increment a counter and not-busy events
 * decrement it, so nested pairs block once and unblock only when the count returns to zero. While
 * the count is nonzero, a key-press filter on the blocked window consumes every key except those
 * aimed at AllowBusyInput targets. One rectangle instance is shared: it is added to a single root
 * and removed from every stage's root.
 */
package com.lorrovik.dl.client.javafx.utils;

import java.util.List;
import java.util.stream.Collectors;

import javafx.event.EventHandler;
import javafx.scene.Cursor;
import javafx.scene.Scene;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.stage.Stage;
import javafx.stage.Window;

import javax.enterprise.event.Observes;
import javax.inject.Singleton;

/**
 * This singleton bean sets the UI to busy or not busy when the observer {@link UIBusyBean#onUIBusy} gets called.<br>
 */
@Singleton
public class UIBusyBean {
    /**
     * Nesting depth of busy events still waiting for their not-busy counterpart.
     */
    private int setBusyCounter = 0;
    private final Rectangle blockingRect = new Rectangle();
    /**
     * Kept in a field so the very same handler instance can be removed and added again.
     */
    private EventHandler<KeyEvent> busyKeyEvent = this::handleKeyEvent;

    public UIBusyBean() {
        blockingRect.setX(0);
        blockingRect.setY(0);
        blockingRect.setFill(Color.TRANSPARENT);
        // Not mouse-transparent, so the rectangle receives mouse events instead of the controls
        // beneath it.
        blockingRect.setMouseTransparent(false);
    }

    public void onUIBusy(@Observes UIBusy uiBusy) {
        setBusy(uiBusy.isBusy());
    }

    private void setBusy(boolean busy) {
        // The rectangle size is refreshed on every event, including not-busy ones.
        Pane rootPane = getCurrentRoot();

        updateBlockRectangleSize(rootPane);
        blockUnblockUI(busy, rootPane);
    }

    /**
     * The last Stage in the window list counts as the current one; at least one open Stage with a
     * Pane root is required.
     */
    private Pane getCurrentRoot() {
        List<Stage> stages = Window.getWindows().stream().filter(Stage.class::isInstance).map(w -> (Stage) w).collect(Collectors.toList());
        Scene currentDialogScene = stages.get(stages.size() - 1).getScene();
        return (Pane) currentDialogScene.getRoot();
    }

    private void blockUnblockUI(boolean busy, Pane rootPane) {
        if (busy) {
            setBusyCounter++;
            // Only the step from 0 to 1 adds the rectangle. With two busy events and one not-busy
            // event the count is 1 and the UI stays blocked.
            if (setBusyCounter == 1) {
                blockingRect.setCursor(Cursor.WAIT);
                prepareScene(rootPane.getScene());
                rootPane.getChildren().add(blockingRect);
            }
        } else {
            setBusyCounter--;
            if (setBusyCounter == 0) {
                blockingRect.setCursor(Cursor.DEFAULT);
                // Every stage is scanned for removal, because the topmost stage may have changed
                // while busy.
                List<Stage> stages = Window.getWindows().stream().filter(Stage.class::isInstance).map(w -> (Stage) w).collect(Collectors.toList());
                stages.forEach((stage) -> {
                    Pane pane = (Pane) stage.getScene().getRoot();
                    pane.getChildren().remove(blockingRect);
                });
            }
        }
    }

    /**
     * The size is copied once per event and does not follow later resizes of the root.
     */
    private void updateBlockRectangleSize(Pane root) {
        blockingRect.setWidth(root.getWidth());
        blockingRect.setHeight(root.getHeight());
    }

    private void prepareScene(Scene scene) {
        Window window = scene.getWindow();
        // Removing first keeps a single registration when the same window is prepared again.
        window.removeEventFilter(KeyEvent.KEY_PRESSED, busyKeyEvent);
        window.addEventFilter(KeyEvent.KEY_PRESSED, busyKeyEvent);
    }

    private void handleKeyEvent(KeyEvent event) {
        // The filter stays on the window after unblocking but consumes nothing once the count is
        // zero.
        if (setBusyCounter != 0 && !(event.getTarget() instanceof AllowBusyInput)) event.consume();
    }
}
